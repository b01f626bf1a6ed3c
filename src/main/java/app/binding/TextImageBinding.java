/*
 * Holds final references to a TextView, an ImageView and a LinearLayout of one layout, assigned
 * once by a subclass constructor after ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * The container parameter is a LinearLayout, so the view passed in must be one.
   */
  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.container = container;
  }
}
