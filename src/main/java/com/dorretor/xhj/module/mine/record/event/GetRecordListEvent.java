/*
 * Event that RecordModel.getRecordList posts at its start, on success with a RecordListBean, and
 * on error.
 */
package com.dorretor.xhj.module.mine.record.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.record.bean.RecordListBean;

public class GetRecordListEvent extends BaseEvent<RecordListBean,String> {
}
