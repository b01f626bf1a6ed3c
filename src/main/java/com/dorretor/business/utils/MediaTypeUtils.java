/*
 * Supplies the OkHttp media type for UTF-8 JSON request bodies.
 */
package com.dorretor.business.utils;

import okhttp3.MediaType;

/**
 * business -- JSON格式类
 */
public class MediaTypeUtils {
    public static final MediaType getMediaType(){
        return MediaType.parse("application/json; charset=utf-8");
    }
}
