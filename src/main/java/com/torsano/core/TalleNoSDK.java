/*
 * Stores the app credentials and refreshes a user's door permissions into CacheManager. Both
 * refresh methods validate input on the caller's thread, then queue a background job that queues
 * the permission request on another background job and records the user id; refreshInfo first
 * clears the cached config when the user changes. Results and errors reach the RequestCallback
 * through APIHelper. isDataInit here checks the cached xid, which only refreshInfo stores, whereas
 * DeviceProxy checks did, which both refresh methods store.
 */
package com.torsano.core;

import android.content.Context;
import android.text.TextUtils;

import com.torsano.core.callback.RequestCallback;
import com.torsano.core.helper.APIHelper;
import com.torsano.core.helper.ThreadUtils;
import com.torsano.core.module.CacheManager;
import com.torsano.core.network.APIConnection;
import com.torsano.core.network.bean.BaseResponse;
import com.torsano.core.network.bean.PermissionData;

import java.util.List;

public class TalleNoSDK {
    public Context context;
    public CacheManager cacheManager;
    public static TalleNoSDK instance;


    /**
     * Each call builds a new instance and replaces the static field; the instances share state
     * through CacheManager.
     */
    public static TalleNoSDK getInstance(Context context) {
        instance = new TalleNoSDK(context.getApplicationContext());
        return instance;
    }

    public TalleNoSDK(Context context) {
        this.context = context;
        cacheManager = CacheManager.getInstance(context);
    }

    public boolean checkIsInit(RequestCallback callback) {
        if (!isDataInit()) {
            // Reports failure code 3 with no data when no xid is cached.
            APIHelper.notifyFailedCallback(callback, 3, null);
            return false;
        }
        return true;
    }

    public void clearCacheInfo() {
        cacheManager.clearConfig();
    }

    public boolean isDataInit() {
        return !TextUtils.isEmpty(cacheManager.getXid());
    }

    public void init(String appKey, String securityKey) {
        cacheManager.setAppKey(appKey);
        cacheManager.setSecuryKey(securityKey);
    }


    public void refreshInfo(final String userId, final RequestCallback<String> callback) {
        // Counts bytes, not characters, so an id of 9 ASCII characters is rejected while one of 3
        // is accepted; a null id passes here and is reported inside the job as userId is null.
        if (userId != null && userId.getBytes().length > 8) {
            APIHelper.handleCallback("userId.length != 8", callback);
            return;
        }
        ThreadUtils.executeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(userId)) {
                        APIHelper.handleCallback("userId is null", callback);
                        return;
                    }
                    String xid = cacheManager.getXid();
                    // a different user: drop the cached configuration first
                    if (!TextUtils.isEmpty(xid) && !xid.equals(userId)) {
                        cacheManager.clearConfig();
                    }
                    // The request is only queued here, so xid and did are stored before the server
                    // answers, and they are stored even if the request later fails.
                    requestPermissionWith(TalleNoSDK.this, callback, userId, null);
                    cacheManager.putXid(userId);
                    cacheManager.putDid(userId);
                } catch (Throwable throwable) {
                    APIHelper.handleCallback(throwable, callback);
                }
            }
        });
    }

    public void refreshInfoByBuildings(String userId, final List<String> buildings, final RequestCallback<String> callback) {
        // A null user id is replaced by eight zero characters, which passes the 8-byte check.
        final String validUserId = userId == null ? "00000000" : userId;
        if (validUserId.getBytes().length > 8) {
            APIHelper.handleCallback("userId.length != 8", callback);
            return;
        }
        if (buildings == null || buildings.isEmpty()) {
            APIHelper.handleCallback("buildings is empty", callback);
            return;
        }
        ThreadUtils.executeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    requestPermissionWith(TalleNoSDK.this, callback, validUserId, buildings);
                    // Only did is stored, so TalleNoSDK.isDataInit stays false after this path
                    // unless refreshInfo has run.
                    cacheManager.putDid(validUserId);
                } catch (Throwable throwable) {
                    APIHelper.handleCallback(throwable, callback);
                }

            }
        });

    }

    private static void requestPermissionWith(TalleNoSDK sdk, RequestCallback callback, String userId, List<String> buildings) {
        sdk.requestPermission(callback, userId, buildings);
    }

    /**
     * A null buildings list selects the per-user request; otherwise the user id is not sent and
     * permissions are fetched by building.
     */
    private void requestPermission(final RequestCallback<String> callback, final String userId, final List<String> buildings) {
        ThreadUtils.executeThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseResponse<PermissionData> response = null;
                    if (buildings == null) {
                        response = APIConnection.requestPermission(context, userId);
                    } else {
                        response = APIConnection.requestPermissionByBuildings(context, buildings);
                    }
                    // On code 200 the permission list is cached and the data is then cleared, so
                    // the callback gets the response without the list; any other code passes the
                    // response through unchanged.
                    if (response.getCode().equals("200")) {
                        cacheManager.putPermission(response.getData().getPermissionList());
                        response.setData(null);
                        APIHelper.handleCallback(context, response, callback);
                        return;
                    }
                    APIHelper.handleCallback(context, response, callback);
                } catch (Throwable e) {
                    APIHelper.handleCallback(e, callback);
                }
            }
        });
    }
}
