/*
 * On each network-change broadcast, asks ConnectivityManager for every known network and merges
 * their connected flags into one boolean. That result goes to the listener given through
 * setListener. If no listener is set, the result is dropped. Networks that return no info are
 * skipped.
 */
package com.dorretor.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import log.Logger;
import network.NetChangeListener;

public class NetWorkStatusReceiver extends BroadcastReceiver {

    static final String tag = "NetWorkStatusReceiver";
    private NetChangeListener listener;

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean status = false;
        Logger.withTag(tag).log("网络状态发生变化");
        Logger.withTag(tag).log("API level 大于23");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        // The reported state is true if any network that has info is connected
        for (int i = 0; i < networks.length; i++) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
            if (networkInfo != null) {
                networkInfo.getTypeName();
                networkInfo.isConnected();
                // OR across networks: Wi-Fi down and mobile connected gives true, and an empty
                // network list leaves it false.
                status = status || networkInfo.isConnected();
            }
        }
        // Checked at each broadcast, so a listener set later takes effect on the next change.
        if (null != listener) {
            listener.onNetChange(status);
        }
    }
}
