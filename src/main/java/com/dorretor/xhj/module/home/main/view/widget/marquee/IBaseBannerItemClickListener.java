package com.dorretor.xhj.module.home.main.view.widget.marquee;

import android.view.View;

/**
 * A press on an item of the notice marquee: the item's view and its index.
 */
public interface IBaseBannerItemClickListener {
    void onItemClick(View v, int index);
}
