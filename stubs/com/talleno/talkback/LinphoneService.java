package com.talleno.talkback;

/**
 * Stand-in for the talkback SDK's LinphoneService, the SIP service of the intercom. No SIP here: it
 * is ready once the SDK stand-in (manager.TalkBackManager) has started the talkback.
 */
public class LinphoneService {
    private static volatile boolean ready;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }
}
