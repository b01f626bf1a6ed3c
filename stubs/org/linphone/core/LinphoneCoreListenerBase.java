package org.linphone.core;

/** Stand-in for linphone's (3.x API) core listener with empty defaults: the call-state callback the talkback SDK overrides. */
public class LinphoneCoreListenerBase {
    public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
    }
}
