package com.dorretor.xhj.module.home.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news; endRow is where the next page starts.
 */
public class NewsListBean implements Serializable {

    private String endRow;
    private List<NewsBean> list;

    public String getEndRow() {
        return endRow;
    }

    public List<NewsBean> getList() {
        return list;
    }
}
