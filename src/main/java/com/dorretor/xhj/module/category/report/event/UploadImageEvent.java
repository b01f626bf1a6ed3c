/*
 * Binds BaseEvent to a list of ImageFileBean together with a String.
 */
package com.dorretor.xhj.module.category.report.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.communal.bean.ImageFileBean;

import java.util.List;

public class UploadImageEvent extends BaseEvent<List<ImageFileBean>, String> {
}
