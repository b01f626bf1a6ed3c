/*
 * Works out which vendor ROM the device runs by reading system properties through the getprop
 * command, falling back to the build display string and then the manufacturer. The first call to
 * check, name or version probes once and caches the ROM name and version; later calls only compare
 * against that cache. The vendor checks pair the cached ROM name with a case-insensitive match on
 * the device brand, and romIndex turns the first vendor that matches into a number.
 */
package com.dorretor.framework.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {
    private const val TAG = "Rom"
    private const val ROM_MIUI = "MIUI"
    private const val ROM_EMUI = "EMUI"
    private const val ROM_OPPO = "OPPO"
    private const val ROM_VIVO = "VIVO"
    private const val ROM_FLYME = "FLYME"

    private const val BRAND_HUAWEI = "Huawei"
    private const val BRAND_HONOR = "HONOR"
    private const val BRAND_VIVO = "vivo"
    private const val BRAND_IQOO = "iQOO"
    private const val BRAND_XIAOMI = "Xiaomi"
    private const val BRAND_REDMI = "redmi"
    private const val BRAND_ONEPLUS = "OnePlus"
    private const val BRAND_OPPO = "OPPO"
    private const val BRAND_REALME = "Realme"
    private const val BRAND_MEIZU = "Meizu"

    private const val KEY_VERSION_MIUI = "ro.miui.ui.version.name"
    private const val KEY_VERSION_EMUI = "ro.build.version.emui"
    private const val KEY_VERSION_OPPO = "ro.build.version.opporom"
    private const val KEY_VERSION_VIVO = "ro.vivo.os.version"
    /**
     * Filled lazily; null means the value has not been looked up yet.
     */
    private var sName: String? = null
    private var sVersion: String? = null
    private var sBrand: String? = null


    fun isHuaWei(): Boolean {
        return check(ROM_EMUI) || BRAND_HUAWEI.equals(brand, true) || BRAND_HONOR.equals(
            brand,
            true
        )
    }

    fun isXiaoMi(): Boolean {
        return check(ROM_MIUI) || BRAND_XIAOMI.equals(brand, true) || BRAND_REDMI.equals(
            brand,
            true
        )
    }

    fun isVivo(): Boolean {
        return check(ROM_VIVO) || BRAND_VIVO.equals(brand, true) || BRAND_IQOO.equals(brand, true)
    }

    fun isOppo(): Boolean {
        return check(ROM_OPPO) || BRAND_OPPO.equals(brand, true) || BRAND_REALME.equals(
            brand,
            true
        ) || BRAND_ONEPLUS.equals(brand, true)
    }

    fun isMeiZu(): Boolean {
        return check(ROM_FLYME) || BRAND_MEIZU.equals(brand, true)
    }

    /**
     * Get the names of the ROM's ui.
     *
     * @return the names of rom.
     */
    val name: String?
        get() {
            if (sName == null) {
                // The argument does not matter here; the call runs only to fill sName and
                // sVersion.
                check("")
            }
            return sName
        }

    val brand: String?
        get() {
            if (sBrand == null) {
                sBrand = deviceBrand
            }
            return sBrand
        }

    /**
     * The checks run in a fixed order, and a device that matches several gets the first code. For
     * example, brand "Redmi" on MIUI fails isHuaWei, then matches "redmi" in isXiaoMi regardless
     * of case and gives 3. Meizu has no code of its own and falls through to OTHER_INDEX, 1.
     */
    val romIndex: Int
        get() = if (isHuaWei()) EMUI_INDEX else if (isXiaoMi()) MIUI_INDEX else if (isVivo()) VIVO_INDEX else if (isOppo()) OPPO_INDEX else OTHER_INDEX

    /**
     * Get version code.
     *
     * @return the version code of ui.
     */
    val version: String?
        get() {
            if (sVersion == null) {
                check("")
            }
            return sVersion
        }

    /**
     * Check the ROM's name.
     *
     * @param rom Target name.
     * @return true or false, check the result.
     */
    fun check(rom: String): Boolean {
        // After the first probe the answer comes from the cache, and this comparison is
        // case-sensitive, unlike the one at the end of the first call.
        if (sName != null) {
            return sName == rom
        }
        // Probes in the order MIUI, EMUI, OPPO, VIVO, and the first non-empty property sets the
        // name and becomes the version. A missing property gives null, whose toString is the text
        // "null", but the next branch always overwrites it.
        var property = getProp(KEY_VERSION_MIUI)
        sVersion = property.toString()
        if (!TextUtils.isEmpty(property)) {
            sName = ROM_MIUI
        } else {
            sVersion = getProp(KEY_VERSION_EMUI).also { property = it }.toString()
            if (!TextUtils.isEmpty(property)) {
                sName = ROM_EMUI
            } else {
                sVersion = getProp(KEY_VERSION_OPPO).also { property = it }.toString()
                if (!TextUtils.isEmpty(property)) {
                    sName = ROM_OPPO
                } else {
                    sVersion = getProp(KEY_VERSION_VIVO).also { property = it }.toString()
                    if (!TextUtils.isEmpty(property)) {
                        sName = ROM_VIVO
                    } else {
                        // When no property matched, Flyme is recognised only by "FLYME" in the
                        // display string. Otherwise the version becomes "unknown" and the
                        // upper-cased manufacturer becomes the name that later checks compare
                        // against.
                        sVersion = Build.DISPLAY
                        if (sVersion!!.uppercase(Locale.getDefault()).contains("FLYME")) {
                            sName = ROM_FLYME
                        } else {
                            sVersion = "unknown"
                            sName = Build.MANUFACTURER.uppercase(Locale.getDefault())
                        }
                    }
                }
            }
        }
        return sName.equals(rom, ignoreCase = true)
    }

    /**
     * Get prop of rom.
     *
     * @param name Prop's name.
     * @return The prop of rom.
     */
    private fun getProp(name: String): String? {
        // Runs getprop in a child process and keeps only the first output line. An IOException is
        // logged and yields null, which check treats the same as an empty property.
        var line: String
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $name")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            Log.e(TAG, "Unable to read prop $name", ex)
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return line
    }


    /**
     * Numeric codes returned by romIndex.
     */
    const val MIUI_INDEX = 3
    const val VIVO_INDEX = 4

    const val OPPO_INDEX = 5
    const val OTHER_INDEX = 1

    const val EMUI_INDEX = 2

    /**
     * Read from Build.BRAND on every access; brand caches it.
     */
    val deviceBrand: String
        get() = Build.BRAND

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    val model: String
        get() = Build.MODEL
}
