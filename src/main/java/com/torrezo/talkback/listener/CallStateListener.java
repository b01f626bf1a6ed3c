/*
 * Wraps a TalkBackCallListener so that subclasses receive call-state changes by overriding
 * callState, while addListener and removeListener register and unregister the wrapped listener.
 */
package com.torrezo.talkback.listener;

import com.talleno.talkback.visualintercom.TalkBackCallListener;
import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState;
import com.talleno.talkback.visualintercom.talkbackInterface.TalkbackCallStateBack;

public abstract class CallStateListener {

    /**
     * Built when the object is constructed, this callback forwards each state to the subclass
     * override.
     */
    public TalkBackCallListener listener = new TalkBackCallListener(new TalkbackCallStateBack() {
        @Override
        public void callState(TalkBackCallState state) {
            CallStateListener.this.callState(state);
        }
    });
    public abstract void callState(TalkBackCallState state);


    public void addListener(){
        // The field is public and not final, so it can be set to null; this check then skips the
        // call.
        if (listener != null) {
            listener.addListener();
        }
    }

    public void removeListener(){
        if (listener != null) {
            listener.removeListener();
        }
    }
}
