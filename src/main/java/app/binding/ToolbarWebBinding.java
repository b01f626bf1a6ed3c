/*
 * Abstract data-binding base that holds a toolbar page's views, the web view included, as public
 * final fields. A subclass maps the layout and passes the views to the constructor by position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.LollipopFixedWebView;

/**
 * View fields for a web page under a toolbar. The root layout is one of them. Each is assigned
 * once.
 */
public abstract class ToolbarWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Order matters: rightText and title are both TextViews, so swapping them in a subclass call
   * compiles but puts them in the wrong fields.
   */
  protected ToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ProgressBar progressBar, LinearLayout rootLayout, Toolbar toolbar,
      TextView rightText, TextView title, LollipopFixedWebView webView) {
    // Must run first; the count sets how many observed fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.rightText = rightText;
    this.title = title;
    this.webView = webView;
  }
}
