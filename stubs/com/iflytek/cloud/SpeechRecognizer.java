/*
 * Stand-in for iFlytek MSC's SpeechRecognizer (no registry serves the iFlytek SDK): a dictation
 * session keeps its parameters; there is no microphone or iFlytek cloud here, so what is "said" is
 * the text the run gives in the system property xhj.speech (read at each start). startListening
 * answers on the main thread, as the SDK's callbacks come: with that text, onBeginOfSpeech,
 * onEndOfSpeech, then one last result in the SDK's JSON ({"sn":1,"ls":true,"ws":[{"cw":[{"w":...}]}]});
 * with none, onError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The system property holding what the person says to the next session. */
    public static final String SPOKEN_TEXT = "xhj.speech";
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
        String spoken = System.getProperty(SPOKEN_TEXT, "");
        pendingAnswer = () -> {
            pendingAnswer = null;
            if (spoken.isEmpty()) {
                listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_UNAVAILABLE,
                        "语音识别不可用：没有麦克风，也连不上讯飞云端"));
                return;
            }
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(result(spoken)), true);
        };
        mainHandler.post(pendingAnswer);
        return ErrorCode.SUCCESS;
    }

    private static String result(String text) {
        try {
            JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text)));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(word)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
