/*
 * Stand-in for iFlytek MSC's RecognizerResult (no registry serves the iFlytek SDK): one piece of
 * dictation result, as the JSON text the recognizer made.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
