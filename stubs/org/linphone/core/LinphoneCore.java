package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for linphone's (3.x API) SIP core. No SIP here: the core keeps its listeners and tells
 * them each state of the call the talkback SDK stand-in (TalkBackManager) plays.
 */
public class LinphoneCore {
    private final List<LinphoneCoreListenerBase> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LinphoneCoreListenerBase listener) {
        listeners.add(listener);
    }

    public void removeListener(LinphoneCoreListenerBase listener) {
        listeners.remove(listener);
    }

    /** A state of the call reaches every listener. */
    public void callState(LinphoneCall.State state, String message) {
        for (LinphoneCoreListenerBase listener : listeners) {
            listener.callState(this, null, state, message);
        }
    }
}
