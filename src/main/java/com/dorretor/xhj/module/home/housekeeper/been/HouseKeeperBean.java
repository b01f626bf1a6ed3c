/*
 * Holds the housekeeper's name, mobile and photo one level down, under resultTemp. Both classes
 * are Serializable, so the bean can travel as an intent extra to MineHouseSetActivity.
 */
package com.dorretor.xhj.module.home.housekeeper.been;

/**
 * 管家信息: the housekeeper of a house, as platform/housekeeper/info gives it.
 */
public class HouseKeeperBean implements java.io.Serializable {

    private ResultTemp resultTemp;

    public ResultTemp getResultTemp() {
        return resultTemp;
    }

    public static class ResultTemp implements java.io.Serializable {
        private String name;
        private String mobile;
        private String photo;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
