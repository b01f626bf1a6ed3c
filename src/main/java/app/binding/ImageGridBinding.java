/*
 * Holds final references to six views of one layout: three ImageViews, two TextViews and a
 * RelativeLayout. A subclass passes them in through the constructor after ViewDataBinding is set
 * up with the component, root and local field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView icon, TextView title, ImageView thumbnail, RelativeLayout container,
      TextView subtitle) {
    // The superclass is set up first; every argument after it is then stored as given, with
    // nothing checked against @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.title = title;
    this.thumbnail = thumbnail;
    this.container = container;
    this.subtitle = subtitle;
  }
}
