/*
 * Holds final references to nine views of one inflated layout, among them a CircleCameraLayout, a
 * DrawFacesView, an image, three labels and two RelativeLayouts, so callers can use them without
 * lookups. A subclass resolves the views and passes them once to the protected constructor, and
 * the fields cannot be reassigned after that.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.module.category.smart.view.widget.camera.CircleCameraLayout;
import com.dorretor.xhj.module.category.smart.view.widget.camera.DrawFacesView;

public abstract class CameraBaseBinding
  extends ViewDataBinding
{
  public final CircleCameraLayout cameraView;
  public final RelativeLayout contentLayout;
  public final DrawFacesView facesView;
  public final View flip;
  public final ImageView iconImage;
  public final TextView labelOne;
  public final TextView labelThree;
  public final TextView labelTwo;
  public final RelativeLayout leftLayout;
  
  /**
   * Arguments come in a different order from the fields, with facesView second and flip last. Two
   * RelativeLayouts and three TextViews share types, so passing them out of order still compiles
   * but binds the wrong views.
   */
  protected CameraBaseBinding(Object bindingComponent, View root, int localFieldCount, CircleCameraLayout cameraView, DrawFacesView facesView, ImageView iconImage, RelativeLayout leftLayout, RelativeLayout contentLayout, TextView labelOne, TextView labelTwo, TextView labelThree, View flip)
  {
    super(bindingComponent, root, localFieldCount);
    this.cameraView = cameraView;
    this.facesView = facesView;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.flip = flip;
  }
}
