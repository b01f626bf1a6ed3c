package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;

/**
 * One service record (report, repair, complaint or bill, by type) as ServerRecordAdapter shows it;
 * h5Url and evaluateH5Url are the pages its click opens.
 */
public class RecordBean implements Serializable {

    private String type;
    private String status;
    private String content;
    private String orderTime;
    private String workTime;
    private String evaluate;
    private String h5Url;
    private String evaluateH5Url;
    private String payStatus;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getEvaluateH5Url() {
        return evaluateH5Url;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
