/*
 * Describes one room placed in a community, region and building hierarchy, and takes part in the
 * letter side bar by implementing SectionSupport. Its section source is the city. The section
 * itself is whatever setSection last stored, and it is null before any call.
 */
package com.dorretor.xhj.module.home.binding.bean;

import com.dorretor.xhj.common.widget.letterbar.LetterSideBarSupport;

import java.io.Serializable;

/**
 * 描述  小区房间页面数据
 */
public class PropertyBean implements Serializable, LetterSideBarSupport.SectionSupport {

    /**
     * Field names start with capitals, and each setter assigns its capitalized field from a
     * lowerCamel parameter, so no this qualifier is needed.
     */
    private String CommID;

    private String CommName;

    private String City;

    private String RegionID;

    private String RegionSNum;

    private String RegionName;

    private String BuildID;

    private String BuildName;

    private String BuildSNum;

    private String RoomID;

    private String RoomName;

    private String section;

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getRegionID() {
        return RegionID;
    }

    public void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public String getRegionSNum() {
        return RegionSNum;
    }

    public void setRegionSNum(String regionSNum) {
        RegionSNum = regionSNum;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getBuildID() {
        return BuildID;
    }

    public void setBuildID(String buildID) {
        BuildID = buildID;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        BuildSNum = buildSNum;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }


    @Override
    public String getSection() {
        return section;
    }

    /**
     * Returns the city as the source for sectioning, so rooms with the same city share a source; a
     * null city yields a null source.
     */
    @Override
    public String getSectionSrc() {
        return getCity();
    }

    /**
     * Only this setter writes section, and getSection returns it unchanged.
     */
    @Override
    public void setSection(String section) {
        this.section = section;
    }
}
