/*
 * Stand-in for JiGuang JPush's JCommonService, which no registry serves: the service an app
 * subclasses and declares (action "cn.jiguang.user.service.action") so that the push SDK has a
 * component of the app to run in. No push connection can be had here, so it runs and binds to
 * nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
