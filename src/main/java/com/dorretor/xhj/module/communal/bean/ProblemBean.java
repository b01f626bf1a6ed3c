package com.dorretor.xhj.module.communal.bean;

import java.io.Serializable;

/**
 * One frequently asked question: its title, and the page that answers it.
 */
public class ProblemBean implements Serializable {

    private String title;
    private String h5Url;

    public String getTitle() {
        return title;
    }

    public String getH5Url() {
        return h5Url;
    }
}
