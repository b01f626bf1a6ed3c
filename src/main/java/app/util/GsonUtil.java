/*
 * Shares two Gson instances built once at class load, one that writes null fields and one that
 * omits them, and routes every helper to one of the two.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public abstract class GsonUtil {
    private static final Gson gsonWithNulls = createGson(true);
    private static final Gson gsonWithoutNulls = createGson(false);

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }

        Gson gsonInstance = gsonBuilder.create();
        return gsonInstance;
    }

    /**
     * Reading uses the null-writing instance; that setting only affects output.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gsonWithNulls.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gsonWithNulls.fromJson(json, typeOfT);
    }

    public static Gson getDefaultGson() {
        return getGson(true);
    }

    public static Gson getGson() {
        return getDefaultGson();
    }

    /**
     * Passing true returns the instance that omits nulls, so getDefaultGson and getGson() hand out
     * that one, while toJson(src) writes nulls.
     */
    public static Gson getGson(boolean omitNulls) {
        return omitNulls ? gsonWithoutNulls : gsonWithNulls;
    }

    public static String toJson(Object src) {
        return toJson(src, true);
    }

    public static String toJson(Object src, boolean serializeNulls) {
        return !serializeNulls ? gsonWithoutNulls.toJson(src) : gsonWithNulls.toJson(src);
    }
}
