/*
 * Holds final references to an ImageView, a RelativeLayout, two TextViews and a LinearLayout of
 * one layout. They are assigned once by a subclass constructor after ViewDataBinding's
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitle;

  /**
   * Parameter order here decides which array slot a subclass must pass for each field.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView title, LinearLayout content,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
  }
}
