/*
 * Holds final references to a TextView, an ImageView, a RelativeLayout and a LinearLayout from one
 * layout. They are assigned by the subclass constructor right after ViewDataBinding's constructor
 * runs.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout content;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0.
   */
  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, RelativeLayout container, LinearLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.container = container;
    this.content = content;
  }
}
