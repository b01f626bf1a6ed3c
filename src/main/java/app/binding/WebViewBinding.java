/*
 * Abstract data-binding base: a subclass looks up the layout's views and passes them to the
 * constructor, which stores each one in a public final field for callers to use directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.LollipopFixedWebView;

/**
 * View fields for a web page with an error panel and a face-setup prompt. The root layout is one
 * of them. Each is assigned once.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout layoutFace;

  @NonNull
  public final LinearLayout ivToface;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Positional: four LinearLayouts sit side by side, so a subclass call that swaps them still
   * compiles but fills the wrong fields.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvError, LinearLayout layoutError, LinearLayout ivBack, LinearLayout layoutFace,
      LinearLayout ivToface, ProgressBar progressBar, RelativeLayout rootLayout,
      LollipopFixedWebView webView) {
    // Runs first, as Java requires; the count is the number of observed fields tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvError = tvError;
    this.layoutError = layoutError;
    this.ivBack = ivBack;
    this.layoutFace = layoutFace;
    this.ivToface = ivToface;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.webView = webView;
  }
}
