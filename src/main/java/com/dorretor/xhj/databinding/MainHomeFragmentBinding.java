/*
 * Holds typed references to the 29 views of the main_home_fragment layout that carry ids, and
 * offers static ways to obtain them. The fields mix platform widgets with library and app types:
 * two Banner views, a CycleViewPager, a BaseBannerView, a SmartRefreshLayout, a NestedScrollView,
 * a TabLayout, and both ViewPager and ViewPager2. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.main_home_fragment. Each bind overload ends in the
 * base class lookup for that id. Forms without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies every view through the
 * protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.main.view.widget.marquee.BaseBannerView;
import com.dorretor.xhj.module.mine.house.view.CycleViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class MainHomeFragmentBinding extends ViewDataBinding {
  /**
   * Declared as Banner, like bannerViewPager2, despite the ViewPager in its name; code using it
   * must use the Banner API.
   */
  @NonNull
  public final Banner bannerViewPager;

  @NonNull
  public final Banner bannerViewPager2;

  /**
   * Typed as CycleViewPager from the mine.house module, not a plain ViewPager, so its own methods
   * are reachable without a cast.
   */
  @NonNull
  public final CycleViewPager cvpBanner;

  @NonNull
  public final FrameLayout flGonggao;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBanner2;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotice;

  /**
   * Declared as a LinearLayout despite the iv prefix, so ImageView methods are not available on
   * it.
   */
  @NonNull
  public final LinearLayout ivSearch;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llPointsNew;

  /**
   * A classic ViewPager, while newsVp2 below is a ViewPager2; the two use different adapter types.
   */
  @NonNull
  public final ViewPager menuVp;

  @NonNull
  public final ViewPager2 newsVp2;

  /**
   * Comes from the id page_top, like reBanner from re_banner and flGonggao from fl_gonggao:
   * underscored ids become camelCase fields.
   */
  @NonNull
  public final LinearLayout pageTop;

  @NonNull
  public final LinearLayout points;

  @NonNull
  public final RelativeLayout reBanner;

  /**
   * Held as SmartRefreshLayout, so refresh and load-more calls can be made on it directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseBannerView rollView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topLeftLayout;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTreasureCount;

  @NonNull
  public final TextView tvTreasureMessage;

  @NonNull
  public final TextView tvTreasureTitle;

  /**
   * Typed as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View viewNoticeLine;

  @NonNull
  public final ViewPager vpBanner;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. A subclass must
   * pass its 29 views in exactly this order; swapping two arguments of the same type, such as two
   * TextViews, would compile but bind the wrong views.
   */
  protected MainHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerViewPager, Banner bannerViewPager2, CycleViewPager cvpBanner,
      FrameLayout flGonggao, ImageView ivArrow, ImageView ivBanner, ImageView ivBanner2,
      ImageView ivLocation, ImageView ivNotice, LinearLayout ivSearch, LinearLayout llNews,
      LinearLayout llPointsNew, ViewPager menuVp, ViewPager2 newsVp2, LinearLayout pageTop,
      LinearLayout points, RelativeLayout reBanner, SmartRefreshLayout refreshLayout,
      BaseBannerView rollView, NestedScrollView scrollview, TabLayout tabLayout,
      LinearLayout topLeftLayout, TextView tvLoadMore, TextView tvLocation,
      TextView tvTreasureCount, TextView tvTreasureMessage, TextView tvTreasureTitle,
      View viewNoticeLine, ViewPager vpBanner) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.bannerViewPager2 = bannerViewPager2;
    this.cvpBanner = cvpBanner;
    this.flGonggao = flGonggao;
    this.ivArrow = ivArrow;
    this.ivBanner = ivBanner;
    this.ivBanner2 = ivBanner2;
    this.ivLocation = ivLocation;
    this.ivNotice = ivNotice;
    this.ivSearch = ivSearch;
    this.llNews = llNews;
    this.llPointsNew = llPointsNew;
    this.menuVp = menuVp;
    this.newsVp2 = newsVp2;
    this.pageTop = pageTop;
    this.points = points;
    this.reBanner = reBanner;
    this.refreshLayout = refreshLayout;
    this.rollView = rollView;
    this.scrollview = scrollview;
    this.tabLayout = tabLayout;
    this.topLeftLayout = topLeftLayout;
    this.tvLoadMore = tvLoadMore;
    this.tvLocation = tvLocation;
    this.tvTreasureCount = tvTreasureCount;
    this.tvTreasureMessage = tvTreasureMessage;
    this.tvTreasureTitle = tvTreasureTitle;
    this.viewNoticeLine = viewNoticeLine;
    this.vpBanner = vpBanner;
  }

  /**
   * Adds the default component and delegates, for callers that have none of their own.
   */
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.main_home_fragment and returns its binding. With attachToRoot false, root
    // only supplies layout parameters and the caller adds the view, as a fragment normally does.
    return ViewDataBinding.<MainHomeFragmentBinding>inflateInternal(inflater, R.layout.main_home_fragment, root, attachToRoot, component);
  }

  /**
   * Parentless form: the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach make this the four-argument form without a parent.
    return ViewDataBinding.<MainHomeFragmentBinding>inflateInternal(inflater, R.layout.main_home_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating one.
   */
  public static MainHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static MainHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for main_home_fragment producing an instance of this type.
    return (MainHomeFragmentBinding)bind(component, view, R.layout.main_home_fragment);
  }
}
