/*
 * Callback that hands back the token request's response as a raw JSON string.
 */
package com.torrezo.talkback.listener;

/**
 * 获取token的回调
 */
public interface OnRequestTokenListener {
    void result(String json);
}
