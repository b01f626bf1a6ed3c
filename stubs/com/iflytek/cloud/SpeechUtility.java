/*
 * Stand-in for iFlytek MSC's SpeechUtility (no registry serves the iFlytek SDK): the SDK's set-up,
 * made once with the app's parameters ("appid=...").
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
