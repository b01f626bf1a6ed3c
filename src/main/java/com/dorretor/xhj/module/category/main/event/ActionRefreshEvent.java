/*
 * Event object carrying a tag string and a flag, both still changeable through setters after
 * construction.
 */
package com.dorretor.xhj.module.category.main.event;

/**
 * 刷新事件
 */

public class ActionRefreshEvent {

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    String tag;

    boolean isShowBindDialog;


    /**
     * Leaves isShowBindDialog at its default of false.
     */
    public ActionRefreshEvent(String tag) {
        this.tag = tag;
    }

    public ActionRefreshEvent(String tag, boolean isShowBindDialog) {
        this.tag = tag;
        this.isShowBindDialog = isShowBindDialog;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowBindDialog() {
        return isShowBindDialog;
    }

    public void setShowBindDialog(boolean showBindDialog) {
        isShowBindDialog = showBindDialog;
    }
}
