/*
 * Integer result codes for Bluetooth door operations, numbered from 0 to 14 with no gaps, so each
 * value is unique and the next new code would take 15.
 */
package com.torrezo.talkback.constant;

public class BluetoothErrorCode {
    /**
     * Callers compare results against these numbers, so existing values must not be renumbered.
     */
    public static final int SUCCESS = 0;
    public static final int TRY_AGAIN = 1;
    public static final int TOO_FAR_AWAY = 2;
    public static final int UNAUTHORIZED = 3;
    public static final int EMPTY_CONFIG = 4;
    public static final int LOSE_AREA_UNMATCHED = 5;
    public static final int BLE_ERROR = 6;
    public static final int NO_OPEN_DEVICE = 7;
    public static final int LOSE_UNAUTHORIZED = 8;
    public static final int OPERATE_OVERTIME = 9;
    //未找到此门锁指令码对应的设备
    public static final int NO_FOUND_DEVICE = 10;
    //此设备已开始添加任务
    public static final int TASK_ALREADY_START = 11;
    public static final int NO_INIT_USER = 12;
    //空的认证码信息
    public static final int EMPTY_AUTH_CONFIG = 13;
    //刷新用户信息失败
    public static final int REFRESH_INFO_FAILED = 14;
}
