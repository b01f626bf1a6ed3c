/*
 * Inflates the category layout through data binding and returns its root to BaseFragment from
 * onCreateFragmentView; the base class hooks loadNetData and loadUI have empty bodies here.
 */
package com.dorretor.xhj.module.home.main.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseFragment;
import com.dorretor.xhj.databinding.MainCategoryFragmentBinding;

public class TabThreeFragment extends BaseFragment {

    MainCategoryFragmentBinding mBind;

    /**
     * Attaches an empty argument bundle, so getArguments on this fragment returns a bundle rather
     * than null.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        TabThreeFragment fragment = new TabThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.main_category_fragment, container, false);
        return mBind.getRoot();
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void loadUI() {

    }

}
