package com.dorretor.xhj.module.mine.house.view.bean;

import java.io.Serializable;

/**
 * A person bound to a house: the account's nick name, photo, and how they live there (业主, 家属,
 * 租客...). userId is the id an owner unbinds them by.
 */
public class OurHouseKeeperBean implements Serializable {
    private int userId;
    private String nickName;
    private String photo;
    private String liveType;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLiveType() {
        return liveType;
    }
}
