/*
 * Holds final references to one ImageView and one RecyclerView of a layout, set once by the
 * subclass constructor after ViewDataBinding is initialised.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.list = list;
  }
}
