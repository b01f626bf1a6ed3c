/*
 * Holds a user's codes and account. getPermission works out the permission level from the two
 * access codes instead of returning the stored permission field.
 */
package com.torrezo.talkback.module;

import com.torrezo.talkback.constant.UserPermission;

public class UserInfo {

    public String unitCode;
    public String visibletalkCode;
    public String userId;
    public String blueToothCode;
    public String cloudTalkAccount;
    /**
     * setPermission stores this value, but getPermission never reads it and recomputes the level
     * from the codes each time.
     */
    public int permission;

    public void setBlueToothCode(String blueToothCode) {
        this.blueToothCode = blueToothCode;
    }

    public void setCloudTalkAccount(String cloudTalkAccount) {
        this.cloudTalkAccount = cloudTalkAccount;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setVisibletalkCode(String visibletalkCode) {
        this.visibletalkCode = visibletalkCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBlueToothCode() {
        return blueToothCode;
    }

    public String getCloudTalkAccount() {
        return cloudTalkAccount;
    }

    /**
     * A code grants access only when it is exactly the string "0"; null or any other value denies
     * it. For example, blueToothCode "0" with visibletalkCode "1" gives ONLY_CAN_USE_BLUETOOTH,
     * and both null gives NOTHING.
     */
    public int getPermission() {
        // 编码为"0"表示有对应权限
        if ("0".equals(blueToothCode)) {
            if ("0".equals(visibletalkCode)) {
                return UserPermission.CAN_USE_TALK_AND_BLUETOOTH;
            } else {
                return UserPermission.ONLY_CAN_USE_BLUETOOTH;
            }
        } else {
            if ("0".equals(visibletalkCode)) {
                return UserPermission.ONLY_CAN_USE_TALK;
            } else {
                return UserPermission.NOTHING;
            }
        }

    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisibletalkCode() {
        return visibletalkCode;
    }
}
