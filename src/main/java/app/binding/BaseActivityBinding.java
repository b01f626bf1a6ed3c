/*
 * Holds eleven views of an activity layout as public final fields. The protected constructor sets
 * each one once from views a subclass has already looked up, and ViewDataBinding keeps the root
 * view and binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.TitleBarView;

public abstract class BaseActivityBinding extends ViewDataBinding {
  public final TextView skipButton;

  public final ImageView adImage;

  public final RelativeLayout adContainer;

  public final TextView subtitleText;

  public final LinearLayout leftPanel;

  public final LinearLayout adPlaceholder;

  public final ProgressBar progressBar;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  public final TitleBarView titleBar;

  public final LinearLayout bottomBar;

  /**
   * Fields are filled by argument position, not by name: titleText goes to skipButton, icon to
   * adImage, rootLayout to adContainer and rightPanel to adPlaceholder. A subclass must pass its
   * views in this order.
   */
  protected BaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, RelativeLayout rootLayout, TextView subtitleText,
      LinearLayout leftPanel, LinearLayout rightPanel, ProgressBar progressBar,
      RelativeLayout contentLayout, RelativeLayout footerLayout, TitleBarView titleBar,
      LinearLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = titleText;
    this.adImage = icon;
    this.adContainer = rootLayout;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.adPlaceholder = rightPanel;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleBar = titleBar;
    this.bottomBar = bottomBar;
  }
}
