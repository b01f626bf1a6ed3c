/*
 * Holds a user name, app id and path for a mini-program jump.
 */
package com.dorretor.xhj.bean;

public class JumpWeXinMiniInfo {
    /**
     * Starts as an empty string, so getUserName and getPath return "" rather than null unless
     * setPath(null) is called.
     */
    private String userName="";
    private String appId="";
    private String path="";

    public JumpWeXinMiniInfo() {
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
