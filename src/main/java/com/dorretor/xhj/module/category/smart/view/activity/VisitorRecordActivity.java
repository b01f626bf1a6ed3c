/*
 * Shows two record lists under a tab bar and swaps VisitorListFragment and AccessListFragment in
 * the flContent container as the tabs change. onCreate inflates the screen into the base
 * activity's centre area under a title, adds the two tabs, listens for selection and shows the
 * first list. Both fragments are created once with the activity and reused on every switch.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.module.category.smart.view.fragment.AccessListFragment;
import com.dorretor.xhj.module.category.smart.view.fragment.VisitorListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The visitor records of the house in use, in two tabs: the visitors invited (VisitorListFragment)
 * and their entries (AccessListFragment).
 */
@Route(path = "/category/VisitorRecordActivity")
public class VisitorRecordActivity extends BaseActivity {

    /**
     * The array index matches the tab position: 0 is the visitor list and 1 is the access list.
     */
    private final Fragment[] fragments = {VisitorListFragment.newInstance(), AccessListFragment.newInstance()};

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/category/VisitorRecordActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is inflated without a parent, so the layout's root gets no parent layout parameters
        // at this point.
        View view = getLayoutInflater().inflate(R.layout.main_category_visitor_record_activity, null);
        setCenterView(view, getString(R.string.main_category_visitor_record_text));
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_category_visitor_record_text));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_category_access_record_text));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is 0 or 1, in the order of the addTab calls and of the fragments
                // array.
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab was added before the listener was registered, so its selection did not
        // call showFragment; the first list is shown here directly.
        showFragment(0);
    }

    private void showFragment(int position) {
        // commitNow runs the replace at once instead of queueing it, and replace removes whichever
        // list was shown before.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragments[position]).commitNow();
    }
}
