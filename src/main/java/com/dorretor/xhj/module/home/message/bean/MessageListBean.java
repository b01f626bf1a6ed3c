package com.dorretor.xhj.module.home.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages; endRow is where the next page starts.
 */
public class MessageListBean implements Serializable {

    private String endRow;
    private List<MessageBean> list;

    public String getEndRow() {
        return endRow;
    }

    public List<MessageBean> getList() {
        return list;
    }
}
