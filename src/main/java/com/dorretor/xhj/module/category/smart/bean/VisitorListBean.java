package com.dorretor.xhj.module.category.smart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of visitor or access records; endRow is where the next page starts.
 */
public class VisitorListBean implements Serializable {

    private String endRow;
    private List<VisitorBean> list;

    public String getEndRow() {
        return endRow;
    }

    public List<VisitorBean> getList() {
        return list;
    }
}
