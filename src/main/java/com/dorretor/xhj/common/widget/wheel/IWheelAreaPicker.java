/*
 * Declares a province, city and area wheel picker that reports its selection as model objects, a
 * string or a region code, accepts a code to reposition the wheels, and sets item text size.
 */
package com.dorretor.xhj.common.widget.wheel;

import com.dorretor.xhj.common.widget.wheel.model.Area;
import com.dorretor.xhj.common.widget.wheel.model.City;
import com.dorretor.xhj.common.widget.wheel.model.Province;

/**
 * <p>
 * 地区滚轮选择器
 */
public interface IWheelAreaPicker {

    String getAreaString();

    Province getProvince();

    City getCity();

    Area getArea();

    /**
     * 获取省市区编码
     * 比如 北京东城区 编码 110101
     */
    String getAreaCode();

    /**
     * 根据编码将滚轮选中对应的省市区位置。
     * 例如北京东城区：110101
     */
    void setSelectPositionByCode(String code);

    void setItemTextSize(float itemTextSize);

    void setItemTextSize(int unit, float itemTextSize);
}
