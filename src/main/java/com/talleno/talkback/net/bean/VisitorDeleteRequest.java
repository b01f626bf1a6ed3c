/*
 * Request body extending BaseModel that names one visitor record to delete by the String ids uid
 * and vid.
 */
package com.talleno.talkback.net.bean;

public class VisitorDeleteRequest extends BaseModel{
    /**
     * uid : 用户id
     * vid : 访客id
     */
    private String uid;
    private String vid;

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        return "VisitorDeleteRequest{" +
                "uid='" + uid + '\'' +
                ", vid=" + vid +
                '}';
    }
}
