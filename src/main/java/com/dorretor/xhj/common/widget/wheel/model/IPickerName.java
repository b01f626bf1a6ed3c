/*
 * Supplies a single name string through getPickerName to anything that implements it.
 */
package com.dorretor.xhj.common.widget.wheel.model;

public interface IPickerName {

    String getPickerName();
}
