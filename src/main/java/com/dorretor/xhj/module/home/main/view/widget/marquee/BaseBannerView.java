package com.dorretor.xhj.module.home.main.view.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * The home page's notice marquee: shows its item views one at a time; while its animator runs, it
 * flips to the next one every few seconds. A press on the shown item tells the listener.
 */
public class BaseBannerView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private IBaseBannerItemClickListener mItemClickListener;

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
    }

    public void setViews(List<View> views) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, index);
            });
            addView(view);
        }
    }

    public void startViewAnimator() {
        startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }

    public void setItemOnClickListener(IBaseBannerItemClickListener listener) {
        mItemClickListener = listener;
    }
}
