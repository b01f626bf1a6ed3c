/*
 * Click listener that calls onFastClick only when enough time has passed since the previous
 * accepted click: 500 ms by default, or a value set by the constructor or setLastClickTime.
 * onClick asks isFastDoubleClick, which measures the gap from that view id's last accepted time in
 * mClickView. If the id has no entry yet, it uses the last accepted click of any view. An accepted
 * click updates both stored times.
 */
package com.dorretor.framework.listener;

import android.view.View;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止快速点击的 OnClickListener
 */

public abstract class OnClickFastListener implements View.OnClickListener {
    private static final String TAG = "OnClickFastListener";

    //两次点击按钮之间的点击间隔不能少于500毫秒
    private long DELAY_TIME = 500;
    private long mLastClickTime;
    private long mCurrentClickTime;

    Map<Integer, Long> mClickView = new HashMap<>();

    public OnClickFastListener() {
    }

    public OnClickFastListener(long lastClickTime) {
        DELAY_TIME = lastClickTime;
    }

    /**
     * 是否是快速点击
     */
    private boolean isFastDoubleClick(View view) {
        mCurrentClickTime = System.currentTimeMillis();

        long lastTime = mLastClickTime;
        if (mClickView.containsKey(view.getId())) {
            lastTime = mClickView.get(view.getId());
        }
        Logger.t(TAG).i("当前时间：" + mCurrentClickTime + ", lastTime: " + lastTime+ ", lastClickTime: " + mLastClickTime+",  " + view.getId());

        long time = mCurrentClickTime - lastTime;

        // With 500 ms, a click accepted at 1000 makes one at 1300 (gap 300) dropped, and one at
        // 1600 (gap 600) accepted; a zero or negative gap is also accepted.
        if (0 < time && time < DELAY_TIME) {
            return true;
        }

        mLastClickTime = mCurrentClickTime;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick(v)) {
            Logger.t(TAG).i("保存点击时间: " + mCurrentClickTime + ", " + v.getId());
            mClickView.put(v.getId(), mCurrentClickTime);
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View view);

    /**
     * 可以自己定义点击间隔时间
     */
    public OnClickFastListener setLastClickTime(long lastTime) {
        DELAY_TIME = lastTime;
        return this;
    }
}
