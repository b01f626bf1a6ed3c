/*
 * Holds four int point counts for a phone number, as returned through getYuanbaoNumber, and each
 * starts at 0. Only the usable count has a guard: its getter clamps negative values.
 */
package com.dorretor.xhj.module.mine.integral.bean;

import java.io.Serializable;

public class YuanbaoInfoBean implements Serializable {

    private int totalGeneral = 0;
    private int usableGeneral = 0;
    private int lockGeneral = 0;
    private int overduer = 0;

    public int getTotalGeneral() {
        return totalGeneral;
    }

    public void setTotalGeneral(int totalGeneral) {
        this.totalGeneral = totalGeneral;
    }

    public int getUsableGeneral() {
        //防止负数出现
        if (usableGeneral<0){
            // The clamp is written back into the field. Once a stored -5 has been read, both the
            // field and toString show 0; before that first read, toString prints -5.
            usableGeneral=0;
        }
        return usableGeneral;
    }

    public void setUsableGeneral(int usableGeneral) {
        this.usableGeneral = usableGeneral;
    }

    public int getLockGeneral() {
        return lockGeneral;
    }

    public void setLockGeneral(int lockGeneral) {
        this.lockGeneral = lockGeneral;
    }

    public int getOverduer() {
        return overduer;
    }

    public void setOverduer(int overduer) {
        this.overduer = overduer;
    }

    @Override
    public String toString() {
        return "YuanbaoInfoBean{" +
                "totalGeneral=" + totalGeneral +
                ", usableGeneral=" + usableGeneral +
                ", lockGeneral=" + lockGeneral +
                ", overduer=" + overduer +
                '}';
    }
}
