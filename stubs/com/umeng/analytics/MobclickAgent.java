/*
 * Stand-in for Umeng's analytics MobclickAgent, which no registry serves. Analytics are not
 * collected here: the events and page views are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
