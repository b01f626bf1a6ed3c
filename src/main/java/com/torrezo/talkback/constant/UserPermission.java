/*
 * Permission levels 1 to 4 that UserInfo.getPermission returns from two access codes.
 */
package com.torrezo.talkback.constant;

public class UserPermission {

    public static final int ONLY_CAN_USE_BLUETOOTH = 1;
    public static final int ONLY_CAN_USE_TALK = 2;
    // 两个都有权限
    public static final int CAN_USE_TALK_AND_BLUETOOTH = 3;
    //最后一个判断结果为权限都没有
    public static final int NOTHING = 4;
}
