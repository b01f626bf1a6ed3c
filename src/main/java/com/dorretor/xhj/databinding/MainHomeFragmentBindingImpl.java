/*
 * Fills the home fragment binding's 29 view fields from the inflated hierarchy and tracks pending
 * rebinds with one long flag. mapBindings walks the root RelativeLayout and places each id'd child
 * into the slot given by sViewsWithIds. The private constructor casts those slots to their
 * concrete types and passes them to the parent in its parameter order. Construction ends with
 * invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then clears
 * the flag without touching any view, and hasPendingBindings reports the flag in between.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorretor.xhj.R;

public class MainHomeFragmentBindingImpl extends MainHomeFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a unique slot from 1 to 29; slot 0 is kept for the root view, which has no
        // entry here.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.page_top, 3);
        sViewsWithIds.put(R.id.topLeftLayout, 4);
        sViewsWithIds.put(R.id.tvLocation, 5);
        sViewsWithIds.put(R.id.ivLocation, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.re_banner, 8);
        // Slot 9 must hold a CycleViewPager in the layout, because the constructor casts
        // bindings[9] to that type.
        sViewsWithIds.put(R.id.cvpBanner, 9);
        sViewsWithIds.put(R.id.llPointsNew, 10);
        sViewsWithIds.put(R.id.ivBanner, 11);
        sViewsWithIds.put(R.id.bannerViewPager, 12);
        sViewsWithIds.put(R.id.fl_gonggao, 13);
        sViewsWithIds.put(R.id.ivNotice, 14);
        sViewsWithIds.put(R.id.viewNoticeLine, 15);
        sViewsWithIds.put(R.id.rollView, 16);
        sViewsWithIds.put(R.id.ivArrow, 17);
        sViewsWithIds.put(R.id.menuVp, 18);
        sViewsWithIds.put(R.id.points, 19);
        sViewsWithIds.put(R.id.ivBanner2, 20);
        sViewsWithIds.put(R.id.bannerViewPager2, 21);
        sViewsWithIds.put(R.id.vpBanner, 22);
        sViewsWithIds.put(R.id.tv_treasure_title, 23);
        sViewsWithIds.put(R.id.tv_treasure_count, 24);
        sViewsWithIds.put(R.id.tv_treasure_message, 25);
        sViewsWithIds.put(R.id.llNews, 26);
        sViewsWithIds.put(R.id.tabLayout, 27);
        sViewsWithIds.put(R.id.newsVp2, 28);
        // The highest slot, 29, sets the array size: mapBindings is given 30, so index 29 is the
        // last valid one.
        sViewsWithIds.put(R.id.tvLoadMore, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots: one for the root plus the 29 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private MainHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds, not argument position. For example, the first argument,
        // bannerViewPager, reads bindings[12]. The refreshLayout argument, eighteenth, reads
        // bindings[1]. Adding a view means changing the map, the count of 30 and this list
        // together.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[12]
            , (com.youth.banner.Banner) bindings[21]
            , (com.dorretor.xhj.module.mine.house.view.CycleViewPager) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.dorretor.xhj.module.home.main.view.widget.marquee.BaseBannerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            );
        // Slot 0 is the root. A layout whose root is not a RelativeLayout would fail this cast
        // with a ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root, so a later lookup from that view returns this instance.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call lowers it to 0x1
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is kept for any id; the method reports true unconditionally.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is the only effect, so after the first rebind hasPendingBindings stays
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
