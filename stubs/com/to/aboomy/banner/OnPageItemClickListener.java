package com.to.aboomy.banner;

import android.view.View;

/**
 * Stands in for the aboomy Banner library's (com.github.zguop:banner, not served) page click
 * listener: the page's view and its index in the pages set.
 */
public interface OnPageItemClickListener {
    void onPageItemClick(View view, int position);
}
