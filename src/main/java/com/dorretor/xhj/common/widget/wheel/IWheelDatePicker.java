package com.dorretor.xhj.common.widget.wheel;

import java.util.Date;

/**
 * <p>
 * 日期滚轮选择器
 */
public interface IWheelDatePicker {

    /**
     * startYear is given first and endYear second, e.g. 1950 and 2030.
     */
    void setYearRange(int startYear, int endYear);

    int getYear();

    int getMonth();

    int getDay();

    /**
     * 日期格式like yyyyMMdd yyyy/MM/dd yyyy.MM.dd yyyy-MM-dd等.
     *
     * @param format 日期格式
     * @return 日期字符串
     */

    String getStringDate(String format);

    Date getDate();

    /**
     * 通过指定的Date 设置滚轮到对应的位置
     */
    void setSelectPositionByDate(Date time);

    void setItemTextSize(float itemTextSize);

    void setItemTextSize(int unit, float itemTextSize);
}
