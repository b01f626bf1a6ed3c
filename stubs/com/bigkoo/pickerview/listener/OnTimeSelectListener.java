/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any
 * registry): the listener that gets the date a time picker settles on.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
