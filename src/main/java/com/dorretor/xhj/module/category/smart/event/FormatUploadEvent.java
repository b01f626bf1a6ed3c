/*
 * Binds BaseEvent to com.dorretor.xhj.bean.ImageFileBean and a String.
 */
package com.dorretor.xhj.module.category.smart.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.ImageFileBean;

public class FormatUploadEvent extends BaseEvent<ImageFileBean, String> {
}
