/*
 * Every method is a one-line static forward to GsonUtil, so null or bad JSON is handled there.
 */
package com.dorretor.framework.commonutils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.util.GsonUtil;

/**
 * The module line's name for app.util.GsonUtil: same calls, same Gson instances.
 */
public class GsonUtils {

    public static Gson getGson() {
        return GsonUtil.getGson();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtil.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        // Takes a Type for generic targets such as List<Foo>, which a Class cannot express.
        return GsonUtil.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return GsonUtil.toJson(src);
    }
}
