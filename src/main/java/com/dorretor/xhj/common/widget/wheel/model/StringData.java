package com.dorretor.xhj.common.widget.wheel.model;

/**
 * A picker item made of one string, which is both its id and its text.
 */
public class StringData implements Data {

    private final String text;

    public StringData(String text) {
        this.text = text;
    }

    @Override
    public String getId() {
        return text;
    }

    @Override
    public String getText() {
        return text;
    }
}
