/*
 * Stand-in for iFlytek MSC's SpeechRecognizer (no registry serves the iFlytek SDK): a dictation
 * session keeps its parameters, but dictation needs a microphone and iFlytek's cloud, which this
 * build has neither of. So startListening takes the request and then answers, on the main thread
 * as the SDK's callbacks come, through the listener's onError; no result is ever made up.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingAnswer;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /** PARAMS with null clears every parameter; any other key with null drops that one. */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        pendingAnswer = () -> {
            pendingAnswer = null;
            listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_UNAVAILABLE,
                    "语音识别不可用：没有麦克风，也连不上讯飞云端"));
        };
        mainHandler.post(pendingAnswer);
        return ErrorCode.SUCCESS;
    }

    /** A cancelled session calls its listener no more. */
    public void cancel() {
        if (pendingAnswer != null) {
            mainHandler.removeCallbacks(pendingAnswer);
            pendingAnswer = null;
        }
    }

    public void destroy() {
        cancel();
        parameters.clear();
    }
}
