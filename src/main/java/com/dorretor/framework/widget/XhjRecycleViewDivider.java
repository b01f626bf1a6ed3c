package com.dorretor.framework.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The thin line between the rows of a vertical list.
 */
public class XhjRecycleViewDivider extends DividerItemDecoration {

    public XhjRecycleViewDivider(Context context) {
        super(context, VERTICAL);
    }
}
