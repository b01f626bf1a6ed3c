package com.dorretor.xhj.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The tab host's fragments in one container: the first shows at once; setCurrentFragment shows
 * the tab at an index (adding it on its first show) and hides the one before, then tells the
 * listener.
 */
public class FragmentTabAdapter {

    public interface OnTabChangeListener {
        void onTabChange(int currentTab);
    }

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private int currentTab = 0;
    private OnTabChangeListener listener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(0)).commit();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentFragment(int index) {
        Fragment target = fragments.get(index);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (index != currentTab) transaction.hide(fragments.get(currentTab));
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target);
        }
        transaction.commit();
        currentTab = index;
        if (listener != null) listener.onTabChange(index);
    }
}
