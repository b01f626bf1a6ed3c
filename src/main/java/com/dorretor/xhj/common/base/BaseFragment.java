package com.dorretor.xhj.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the module line's tab fragments: the subclass makes its view in onCreateFragmentView,
 * fills it in loadUI and asks for its data in loadNetData, both once the view is made. Loading,
 * failure toasts and navigation go through the host BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUI();
        loadNetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tabs register themselves on EventBus and unregister when hidden; a destroyed one
        // takes no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadUI();

    protected abstract void loadNetData();

    public void showLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoading();
        }
    }

    public void showToastyFail(String content) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showToastyFail(content);
        }
    }

    public void jumpActivity(Postcard postcard) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeBasic();
        // A null postcard does nothing, and navigation exceptions are printed and swallowed.
        if (postcard != null) {
            try {
                postcard.withOptionsCompat(optionsCompat).navigation(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void jumpActivity(Intent intent) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).jumpActivity(intent);
        }
    }
}
