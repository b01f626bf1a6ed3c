/*
 * Inflates its binding into itself once, in the constructor. The setters and getters read and
 * write the two TextViews directly, so getTitle and getMessage return exactly what is shown, with
 * no separate copy.
 */
package com.dorretor.xhj.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorretor.xhj.databinding.ViewBannerItemBinding;

/**
 * One item of the home page's notice marquee: a notice's title and its text.
 */
public class BannerItemView extends FrameLayout {

    private final ViewBannerItemBinding mBind;

    public BannerItemView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mBind = ViewBannerItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        mBind.titleTv.setText(title);
    }

    public String getTitle() {
        return mBind.titleTv.getText().toString();
    }

    public void setMessage(String message) {
        mBind.messageTv.setText(message);
    }

    public String getMessage() {
        return mBind.messageTv.getText().toString();
    }
}
