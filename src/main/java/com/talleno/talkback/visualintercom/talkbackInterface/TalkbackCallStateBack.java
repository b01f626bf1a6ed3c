/*
 * Callback through which a listener receives each call-state change as a TalkBackCallState.
 */
package com.talleno.talkback.visualintercom.talkbackInterface;

public interface TalkbackCallStateBack {
    public void callState(TalkBackCallState talkBackCallState);
}
