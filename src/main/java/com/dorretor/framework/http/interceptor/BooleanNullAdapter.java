/*
 * Gson adapter for Boolean fields that never reads or writes null.
 */
package com.dorretor.framework.http.interceptor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * null 的布尔值读成 false; 也接受 "true"/"false" 字符串和 1/0
 */
public class BooleanNullAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // A null Boolean is written as false, the same value read gives for null.
        out.value(value != null && value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return false;
        }
        if (token == JsonToken.BOOLEAN) {
            return in.nextBoolean();
        }
        // Any other token is read as text. Only "true" in any case, or "1", gives true; "yes", "0"
        // and "" give false, and the number 1 reads as "1" and gives true.
        String value = in.nextString();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
