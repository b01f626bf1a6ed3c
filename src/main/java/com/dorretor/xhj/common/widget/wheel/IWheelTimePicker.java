/*
 * Declares a time wheel picker read as hour, minute, second or a string, with a toggleable seconds
 * wheel, positioned from a Date.
 */
package com.dorretor.xhj.common.widget.wheel;

import java.util.Date;

/**
 * <p>
 * 时间滚轮选择器
 */
public interface IWheelTimePicker {

    boolean isShowSecond();

    void setShowSecond(boolean showSecond);

    int getHour();

    int getMinute();

    int getSecond();

    String getStringTime();

    /**
     * 通过指定的Date 设置滚轮到对应的位置
     */
    void setSelectPositionByDate(Date time);

    void setItemTextSize(float itemTextSize);

    void setItemTextSize(int unit, float itemTextSize);
}
