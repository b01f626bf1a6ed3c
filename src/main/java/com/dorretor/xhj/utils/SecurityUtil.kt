/*
 * Probes the device for signs of an emulator or root access and combines them into one verdict.
 * isEnvironmentUnsafe is the entry point: it runs isEmulator, isRooted and isDeveloperModeEnabled,
 * logs all three, and returns true when either of the first two is true. isEmulator decides only
 * from build properties and sensor count, while the emulator-file and ABI checks appear only in
 * its debug log. hasTelephony and isSuspiciousBattery are standalone checks that nothing in this
 * object calls. The object holds no state, so the checks may be called in any order.
 */
package com.dorretor.xhj.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import log.Logger

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object SecurityUtil {

    private const val TAG = "SecurityUtil"

    fun isEmulator(context: Context): Boolean {
        // Each check named in the message is evaluated just to build the log text, so the file
        // probes and the sensor query run even though the return value does not use all of them.
        Logger.tag(TAG).debug(
            "isEmulator, isRunningOnEmulator: ${isRunningOnEmulator()}" +
                    ", hasEmulatorFiles: ${hasEmulatorFiles()}" +
                    ", isX86Architecture: ${isX86Architecture()}" +
                    ", hasRealSensors: ${hasRealSensors(context)}" +
                    ", hasRealSensors: ${hasRealSensors(context)}"
        )
        // Only build properties and sensor count decide the result; for example, a device with
        // ordinary build strings but only four sensors still counts as an emulator.
        return isRunningOnEmulator()
                || !hasRealSensors(context)
    }

    /**
     * 检测是否运行在模拟器上
     */
    fun isRunningOnEmulator(): Boolean {
        // A single match among these prefix and substring tests is enough; the os.arch test is
        // null-safe and gives false when the property is absent.
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic")
                || Build.DEVICE.startsWith("generic")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("vbox86")
                || Build.HARDWARE.contains("qemu")
                || System.getProperty("os.arch")?.contains("686") == true)
    }

    /**
     * 检测模拟器文件
     */
    fun hasEmulatorFiles(): Boolean {
        val files = arrayOf(
            "/system/bin/qemu-props",
            "/sbin/qemu-props",
            "/sys/qemu_trace",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/dev/socket/qemud"
        )

        // Stops at the first path that exists; if no path exists the result is false.
        for (file in files) {
            if (File(file).exists()) {
                return true
            }
        }
        return false
    }

    /**
     * 检测CPU架构
     */
    fun isX86Architecture(): Boolean {
        val abiList = listOf(Build.CPU_ABI, Build.CPU_ABI2)
        // The safe call covers a null entry, so only an ABI string that actually contains x86
        // makes this true.
        return abiList.any { it?.contains("x86") == true }
    }

    /**
     * 检测传感器数量是否超过5个
     */
    fun hasRealSensors(context: Context): Boolean {
        // A missing sensor service yields an empty list, so the size check fails and the device is
        // treated as lacking real sensors.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val sensors = sensorManager?.getSensorList(Sensor.TYPE_ALL) ?: emptyList()
        // Strictly more than five: six sensors pass, five do not.
        return sensors.size > 5
    }

    /**
     * 检测是否具备电话功能
     */
    fun hasTelephony(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    /**
     * 检测是否可疑电池信息
     */
    fun isSuspiciousBattery(context: Context): Boolean {
        // Registering a null receiver returns the last sticky battery intent without subscribing
        // to later broadcasts.
        val batteryStatus = context.registerReceiver(null, android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing intent or extra falls back to -1, which matches neither flagged value, so the
        // result is then false.
        val voltage = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
        return voltage == 0 || voltage == 5000
    }

    /**
     * 检测Root权限
     */
    fun isRooted(): Boolean {
        // Short-circuits, so the process-based checks run only when none of the listed su paths
        // exist.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3()
    }

    private fun checkRootMethod1(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )

        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }
        return false
    }

    private fun checkRootMethod2(): Boolean {
        try {
            // Success only means the process could be started; it is destroyed at once and its
            // output is never read, while any exception counts as not rooted.
            Runtime.getRuntime().exec("su").destroy()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun checkRootMethod3(): Boolean {
        val commands = arrayOf("which su", "whoami")
        try {
            // Only the first command runs; the result is true when the first output line of which
            // su contains su, and a null line or any exception gives false.
            val process = Runtime.getRuntime().exec(commands[0])
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = reader.readLine()
            reader.close()
            return output?.contains("su") == true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 检测开发者模式
     */
    fun isDeveloperModeEnabled(context: Context): Boolean {
        return try {
            // getInt without a default throws when the setting is absent, and the catch turns that
            // into false.
            val setting = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
            )
            setting != 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 综合安全检测
     */
    fun isEnvironmentUnsafe(context: Context): Boolean {
        val isEmulator = isEmulator(context)
        val isRooted = isRooted()
        val isDeveloperMode = isDeveloperModeEnabled(context)

        Logger.tag(TAG).error(
            "安全检测结果: " +
                    "模拟器=$isEmulator, " +
                    "Root=$isRooted, " +
                    "开发者模式=$isDeveloperMode"
        )

        // Developer mode is logged but does not affect the verdict.
        return isEmulator || isRooted
    }
}
