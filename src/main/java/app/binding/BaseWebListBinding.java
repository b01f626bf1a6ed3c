/*
 * Exposes a LinearLayout, a ProgressBar and a LollipopFixedWebView as public final fields, set
 * once by the protected constructor after the ViewDataBinding base is built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.LollipopFixedWebView;

public abstract class BaseWebListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final LollipopFixedWebView webView;

  protected BaseWebListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
