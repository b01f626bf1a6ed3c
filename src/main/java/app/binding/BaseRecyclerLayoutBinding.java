/*
 * Exposes a RecyclerView, header and footer RelativeLayouts, a ScrollView and two TextViews as
 * public final fields, each set once by the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerLayoutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Arguments are stored by position. headerLayout and footerLayout share a type, as do titleText
   * and subtitleText, so a swapped pair still compiles.
   */
  protected BaseRecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout headerLayout, RelativeLayout footerLayout,
      ScrollView scrollView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
