/*
 * Static soft-keyboard helpers. hideInputMethod asks the input method service to hide the keyboard
 * for a view's window. isShouldHideInput tells whether a touch lies outside an EditText's
 * on-screen bounds.
 */
package com.dorretor.framework.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 隐藏软键盘
     * @param context
     * @param view
     * @return true 隐藏软键盘成功, false 隐藏软键盘失败
     */
    public static Boolean hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The result is the service's own report of whether the keyboard was hidden; a missing
            // service gives false.
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     * @param view editText
     * @param ev 用户点击的坐标
     * @return true 点击位置在EditText区域外
     */
    public static boolean isShouldHideInput(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            //获取输入框当前的location位置
            int leftTop[] = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds are strict: left 100 and width 200 give right 300, so an x of exactly 100 or
            // 300 counts as outside and returns true.
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            //判断点击位置的坐标是否在EditText的区域内
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A null view, or one that is not an EditText, never asks for the keyboard to be hidden.
        return false;
    }
}
