/*
 * Gives ARouter a Gson-backed SerializationService, registered under RouterMap.JSON_SERVICE, that
 * turns objects into JSON and JSON back into objects of a class or generic Type. init does
 * nothing, and each call builds a fresh Gson, so no state is kept between calls.
 */
package com.dorretor.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json解析器
 */

@Route(path = RouterMap.JSON_SERVICE)
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return new Gson().fromJson(input, clazz);
    }
}
