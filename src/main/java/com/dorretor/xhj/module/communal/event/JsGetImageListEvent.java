/*
 * Plain event object, not a BaseEvent, carrying a list of image file beans that is given at
 * construction and has no setter.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.xhj.bean.ImageFileBean;

import java.util.List;

public class JsGetImageListEvent {

    List<ImageFileBean> files;

    public JsGetImageListEvent(List<ImageFileBean> files) {
        this.files = files;
    }

    public List<ImageFileBean> getFiles() {
        return files;
    }


}
