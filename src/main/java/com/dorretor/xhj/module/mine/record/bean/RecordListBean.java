package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of service records; endRow is where the next page starts.
 */
public class RecordListBean implements Serializable {

    private String endRow;
    private List<RecordBean> list;

    public String getEndRow() {
        return endRow;
    }

    public List<RecordBean> getList() {
        return list;
    }
}
