/*
 * Holds final references to a ProgressBar, a TitleBarView and a browser widget of one layout. A
 * subclass sets them once, after ViewDataBinding is constructed.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.widget.TitleBarView;
import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class TitleWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final YouzanBrowser webView;

  /**
   * The field types are fixed here, so the views a subclass passes must match them exactly.
   */
  protected TitleWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TitleBarView titleBar, YouzanBrowser webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }
}
