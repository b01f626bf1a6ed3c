package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;

/**
 * One kind of service record: type is what RecordModel.getRecordList asks for, name the tab's text.
 */
public class RecordTypeBean implements Serializable {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
