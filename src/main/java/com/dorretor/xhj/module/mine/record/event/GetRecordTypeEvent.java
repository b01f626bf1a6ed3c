/*
 * Event that RecordModel.getRecordType posts, carrying the list of record types on success or the
 * error message on failure.
 */
package com.dorretor.xhj.module.mine.record.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.mine.record.bean.RecordTypeBean;

import java.util.List;

public class GetRecordTypeEvent extends BaseEvent<List<RecordTypeBean>,String> {
}
