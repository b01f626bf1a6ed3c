/*
 * Calls the listener once, on the caller's thread and before getLocation returns. The result is
 * either a cached fix from the first enabled provider that has one, with its city looked up by the
 * platform Geocoder, or an error result.
 */
package com.dorretor.framework.commonutils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.Locale;

/**
 * One location fix for the screens that show the current city: the device's last known location
 * with its city, or an error (code 12) when there is no fix or no permission.
 */
public class LocationUtils {

    public static void getLocation(AMapLocationListener listener) {
        AMapLocation result = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        // This is a cached fix, possibly old; no fresh request is made.
        Location fix = lastKnownLocation();
        if (fix == null) {
            // One error code covers both a missing permission and the lack of a cached fix.
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            result.setErrorInfo("no location fix");
        } else {
            result.set(fix);
            result.setCity(cityOf(fix));
        }
        listener.onLocationChanged(result);
    }

    private static Location lastKnownLocation() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // Only enabled providers are checked, in the order the system lists them, and the
            // first non-null fix wins.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws, and that is treated as having no fix.
            return null;
        }
        return null;
    }

    private static String cityOf(Location location) {
        try {
            // A blocking lookup on the caller's thread, for at most one address, with names in
            // Chinese.
            List<Address> addresses = new Geocoder(Utils.getApp(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A missing locality, like any geocoder failure, leaves the city empty.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
            // no geocoder answer: the city stays empty
        }
        return "";
    }
}
