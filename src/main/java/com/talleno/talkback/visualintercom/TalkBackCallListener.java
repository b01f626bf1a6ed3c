/*
 * Adapts Linphone call-state events to TalkbackCallStateBack. The constructor builds one listener
 * whose callState wraps each state's numeric value and name in a TalkBackCallState and forwards
 * it; addListener and removeListener attach and detach that same listener object on the current
 * LinphoneCore, so removal must use the instance that was added.
 */
package com.talleno.talkback.visualintercom;

import android.util.Log;

import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState;
import com.talleno.talkback.visualintercom.talkbackInterface.TalkbackCallStateBack;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;

public class TalkBackCallListener {
    private TalkbackCallStateBack callBack;
    private LinphoneCoreListenerBase mListener;

    public TalkBackCallListener(final TalkbackCallStateBack stateBack) {
        callBack = stateBack;

        mListener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                super.callState(lc,call,state,message);
                Log.i("TalkBackCallListener","callState 111 state:"+state.toString());
                TalkBackCallState talkBackState = new TalkBackCallState(state.value(),state.toString());
                stateBack.callState(talkBackState);
            }
        };
    }


    //添加监听
    public void addListener(){
        LinphoneCore lcIfManagerNotDestroyedOrNull = org.linphone.LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // With no live core the call is skipped silently, so adding before the core exists leaves
        // the listener unregistered.
        if (lcIfManagerNotDestroyedOrNull != null) {
            lcIfManagerNotDestroyedOrNull.addListener(mListener);
        }
    }
    //移除
    public void removeListener(){
        LinphoneCore lcIfManagerNotDestroyedOrNull = org.linphone.LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lcIfManagerNotDestroyedOrNull != null) {
            lcIfManagerNotDestroyedOrNull.removeListener(mListener);
        }
    }
}
