package com.dorretor.xhj.module.home.news.bean;

/**
 * The current time as the server tells it (NewsModel.getNewTime); no caller reads a member of it.
 */
public class NewTimeBean {
}
