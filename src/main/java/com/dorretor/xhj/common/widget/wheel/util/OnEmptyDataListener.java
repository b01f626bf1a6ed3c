/*
 * A callback with one method, onEmptyData, that takes no arguments and returns nothing.
 */
package com.dorretor.xhj.common.widget.wheel.util;

public interface OnEmptyDataListener {

    void onEmptyData();
}
