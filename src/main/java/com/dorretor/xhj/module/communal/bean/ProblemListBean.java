package com.dorretor.xhj.module.communal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of frequently asked questions; endRow is where the next page starts.
 */
public class ProblemListBean implements Serializable {

    private String endRow;
    private List<ProblemBean> list;

    public String getEndRow() {
        return endRow;
    }

    public List<ProblemBean> getList() {
        return list;
    }
}
