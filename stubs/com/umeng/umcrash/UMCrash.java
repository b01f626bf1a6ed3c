/*
 * Stand-in for Umeng's crash SDK (UMCrash), which no registry serves. No crash report is sent
 * from here, so the version it would carry is not kept.
 */
package com.umeng.umcrash;

public class UMCrash {

    public static void setAppVersion(String version, String subVersion, String buildId) {
    }
}
