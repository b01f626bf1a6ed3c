/*
 * Stand-in for iFlytek MSC's ErrorCode (no registry serves the iFlytek SDK): the result codes the
 * recognizer hands back (0 is success, as the app's own SpeakUtils checks).
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** This stand-in's code for a session that cannot run: no microphone and no iFlytek cloud. */
    public static final int ERROR_ENGINE_UNAVAILABLE = 20999;
}
