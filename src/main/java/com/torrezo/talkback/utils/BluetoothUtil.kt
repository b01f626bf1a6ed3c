/*
 * Turns numeric door-opening error codes into fixed Chinese messages for display.
 */
package com.torrezo.talkback.utils

object BluetoothUtil {
    /**
     * Codes 0 through 14 each have their own message, with 0 the success text; any other value,
     * negative or larger, gets the generic unknown-error text.
     */
    fun errorCodeToString(bluetoothErrorCode: Int): String {
        when (bluetoothErrorCode) {
            0 -> return "成功"
            1 -> return "开门失败，建议重试"
            2 -> return "离门禁太远，建议靠近门禁重试"
            3 -> return "所开的门没有权限"
            4 -> return "开门失败，连接的门禁设备配置有误"
            5 -> return "没有权限，用户所开的不是所属的小区"
            6 -> return "手机蓝牙设备异常，建议重启"
            7 -> return "开门失败，用户没有打开蓝牙"
            8 -> return "开门失败，附近没有找到有权限去开的门"
            9 -> return "开门失败，开门操作超时，建议重试"
            10 -> return "没有发现周边有任何门禁设备"
            11 -> return "开门失败，开门任务已经启动"
            12 -> return "没有初始化用户信息"
            13 -> return "没有小区的授权信息"
            14 -> return "更新当前用户的开门认证信息失败"
            else -> return "未知错误"
        }
    }
}
