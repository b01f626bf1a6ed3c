package com.dorretor.xhj.module.home.news.bean;

/**
 * The current time as the server tells it, for the housekeeper (NewsModel.getHouseKeeperTime); no caller reads a member of it.
 */
public class HouseKeeperTimeBean {
}
