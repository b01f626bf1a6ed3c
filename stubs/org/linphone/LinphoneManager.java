package org.linphone;

import android.net.ConnectivityManager;

import org.linphone.core.LinphoneCore;

/**
 * Stand-in for linphone-android's LinphoneManager (the members the talkback SDK calls): it exists once
 * the talkback service has started (the SDK stand-in's TalkBackManager.startTalkBack) and holds the core.
 */
public class LinphoneManager {
    /** Whether a call is going on. */
    public static volatile boolean mIsCallFalg;
    private static LinphoneManager instance;
    private static boolean streamsRunning;
    public final LinphoneCore core = new LinphoneCore();

    public static synchronized LinphoneManager createAndStart() {
        if (instance == null) {
            instance = new LinphoneManager();
        }
        return instance;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneManager getInstance() {
        return instance;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.core;
    }

    /** Whether the answered call's audio and video run. */
    public static boolean getStreamsRunningFlag() {
        return streamsRunning;
    }

    public static void setStreamsRunning(boolean running) {
        streamsRunning = running;
    }

    public void connectivityChanged(ConnectivityManager cm, boolean noConnectivity) {
    }
}
