/*
 * Filters clicks so onSingleClick runs only when the same view id has not been accepted within
 * DELAY_TIME ms, which is 500 by default. Accepted click times are kept per view id in mClickView.
 * A view id with no entry is compared with the last accepted click on any view, so a different
 * view clicked right after can also be dropped.
 */
package com.dorretor.framework.listener;

import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final String TAG = "a";
    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private long DELAY_TIME = 500;
    /**
     * 本次点击时间
     */
    private long mCurrentClickTime;
    private long mLastClickTime;
    /**
     * map集合
     */
    Map<Integer, Long> mClickView = new HashMap<>();

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(long time) {
        DELAY_TIME = time;
    }

    @Override
    public void onClick(View view) {
        if (!isFastClick(view)) {
            Logger.t(TAG).i("保存点击时间: " + mCurrentClickTime+", "+view.getId());
            mClickView.put(view.getId(), mCurrentClickTime);
            onSingleClick(view);
        }
    }

    private boolean isFastClick(View view) {
        mCurrentClickTime = System.currentTimeMillis();
        long lastTime = mLastClickTime;
        if (mClickView.containsKey(view.getId())) {
            lastTime = mClickView.get(view.getId());
        }
        Logger.t(TAG).i("当前时间：" + mCurrentClickTime + ", lastTime: " + lastTime + ", lastClickTime: " + mLastClickTime + ",  "+view.getId());

        long diff = mCurrentClickTime-lastTime;
        // Example with 500 ms: a click accepted at 1000, then another at 1300, gives a diff of
        // 300, so the second is dropped and the stored time is not updated. A click at 1600 gives
        // 600 and runs. A diff of 0 or less is not treated as fast.
        if (0 < diff && diff < DELAY_TIME) {
            return true;
        }
        mLastClickTime = mCurrentClickTime;
        return false;
    }

    public abstract void onSingleClick(View v);
}
