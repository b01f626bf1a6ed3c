/*
 * Abstract data-binding base for the account-binding form. A subclass maps the layout and passes
 * in the two inputs, the buttons, the texts and two plain Views, and callers then read or listen
 * to them through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View fields for the phone and code form that binds a WeChat account. Each is assigned once.
 */
public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneForm;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView agreementLink;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView verifyHint;

  @NonNull
  public final View codeLine;

  @NonNull
  public final View phoneLine;

  /**
   * Arguments bind by position. Swapping the two EditTexts, or any of the several TextViews, in a
   * subclass call would compile and put them in the wrong fields.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, EditText phoneInput, LinearLayout phoneForm, TextView submitButton,
      TextView sendCodeButton, TextView agreementLink, TextView userAgreementText,
      TextView verifyHint, View codeLine, View phoneLine) {
    // Must come first; the count is how many observed fields ViewDataBinding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.phoneForm = phoneForm;
    this.submitButton = submitButton;
    this.sendCodeButton = sendCodeButton;
    this.agreementLink = agreementLink;
    this.userAgreementText = userAgreementText;
    this.verifyHint = verifyHint;
    this.codeLine = codeLine;
    this.phoneLine = phoneLine;
  }
}
