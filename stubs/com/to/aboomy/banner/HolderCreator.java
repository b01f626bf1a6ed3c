package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the aboomy Banner library's (com.github.zguop:banner, not served) page factory:
 * makes the view of the page at an index from its item.
 */
public interface HolderCreator {
    View createView(Context context, int index, Object item);
}
