package com.dorretor.xhj.module.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.PlainBinding;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseFragment;

/**
 * 商城 tab：the tab host's fourth page. The tab's button opens the shop itself (Youzan), so the
 * page shows the mall's own layout, as MallActivity does, and fetches nothing.
 */
public class MallFragment extends BaseFragment {

    PlainBinding mBind;

    public static Fragment newInstance() {
        MallFragment fragment = new MallFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.activity_mall, container, false);
        return mBind.getRoot();
    }

    @Override
    protected void loadUI() {
    }

    @Override
    protected void loadNetData() {
    }
}
