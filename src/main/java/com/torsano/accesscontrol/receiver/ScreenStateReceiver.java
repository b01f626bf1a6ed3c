/*
 * Tracks whether the screen is on from the system screen-on and screen-off broadcasts and forwards
 * each one to an optional listener. The listener is called before screenOn is updated, and any
 * other action is ignored.
 */
package com.torsano.accesscontrol.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Starts true, since no broadcast has yet arrived to say otherwise.
     */
    public boolean screenOn = true;
    public ScreenStateListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            if (mListener != null) {
                mListener.onScreenOn();
            }
            Log.i("haha", "OnePixelActivity" + " screenOn");
            screenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            if (mListener != null) {
                mListener.onScreenOff();
            }
            Log.i("haha", "OnePixelActivity" + " screenOff");
            screenOn = false;
        }
    }


    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
