/*
 * Compile-time SDK constants: version code and name, a debug switch, and the switch-API base URL.
 */
package com.torsano.core;

public class Config {
    public static final int SDK_CODE = 200;
    public static final String SDK_VERSION = "2.0.0";

    public static final boolean IS_DEBUG = false;
    public static final String SWITCH_API_HOST = "https://sapi.intercom.example/community-api/outapi/switchapi/property/third/";
}
