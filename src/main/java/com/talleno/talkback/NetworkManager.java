/*
 * Handles two kinds of broadcast. The custom start action starts the visual intercom if
 * LinphoneService is not already running. Any other broadcast is treated as a connectivity change
 * and passed to LinphoneManager with the no-connectivity flag, but only when that manager has been
 * created.
 */
package com.talleno.talkback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talleno.talkback.util.ServiceUtils;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;

import org.linphone.LinphoneManager;

public class NetworkManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Returning here keeps the start action out of the connectivity handling below.
		if ("com.talleno.start.talkback.service".equals(intent.getAction().toString())){
			if("com.talleno.start.talkback.service".equals(intent.getAction().toString()) 
					&& !ServiceUtils.isServiceRunning(context, LinphoneService.class)){
				VisualIntercomProxy.getInstance(context).initVisualIntercom(context);
			}
			return;
		}
		
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// If the extra is absent this is false, so such broadcasts are passed on as connected.
		Boolean noConnectivity =
				intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		if (LinphoneManager.isInstanciated()) {
			if (LinphoneManager.getInstance() == null) {
				return;
			}
			LinphoneManager.getInstance().connectivityChanged(cm, noConnectivity);
		}
	}

}
