/*
 * Shows one dot image per page for a PageGridView. Each dot switches between the selected and
 * unselected drawables as the grid reports page changes. The dot at child index i stands for page
 * i.
 */
package com.dorretor.xhj.module.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorretor.xhj.R;

public class MyPageIndicator extends LinearLayout implements PageGridView.PageIndicator {
    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void InitIndicatorItems(int pageCount) {
        // Clearing first means a second call rebuilds the dots for the new page count instead of
        // adding to the old ones.
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(R.drawable.home_no_select_menu);
            // setPadding works in pixels, so the dots are 20 px apart on every screen density.
            img.setPadding(10, 0, 10, 0);
            addView(img);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // getChildAt gives null for an index outside the range, so the null check turns an unknown
        // page into a no-op.
        ImageView img = (ImageView) getChildAt(index);
        if (img != null) {
            img.setImageResource(R.drawable.home_select_menu);
        }

    }

    @Override
    public void onPageUnSelected(int index) {
        ImageView img = (ImageView) getChildAt(index);
        if (img != null) {
            img.setImageResource(R.drawable.home_no_select_menu);
        }

    }


}
