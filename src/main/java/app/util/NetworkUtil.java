package app.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorretor.framework.commonutils.Utils;

public abstract class NetworkUtil {
    /**
     * Returns null when no network is active or the connectivity service is unavailable.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        Object systemService = Utils.getApp()
                .getSystemService("connectivity");
        ConnectivityManager cm = (ConnectivityManager)systemService;
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * This only means the active network reports isConnected(); it does not prove the internet is
     * reachable.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
