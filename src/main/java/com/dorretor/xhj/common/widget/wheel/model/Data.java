/*
 * Describes an item that exposes an identifier string and a display text string.
 */
package com.dorretor.xhj.common.widget.wheel.model;

public interface Data {

    String getId();

    String getText();
}
