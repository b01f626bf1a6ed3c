/*
 * Gson adapter that gives 0 for integers that are missing or blank, never null.
 */
package com.dorretor.framework.http.interceptor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * null 或空字符串的整数读成 0
 */
public class IntegerNullAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // A null Integer is written as 0.
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        // nextString also accepts a number token, so 42 and "42" both come back as 42. An empty
        // string gives 0.
        String value = in.nextString();
        return value.isEmpty() ? 0 : Integer.valueOf(value);
    }
}
