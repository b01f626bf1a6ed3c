/*
 * Configures the app-wide Logger once when the application process starts: a pretty format with
 * thread info off, one method line per entry and a fixed tag. It is attached through an
 * AndroidLogAdapter whose isLoggable reads AppVersionUtils.isDebug on every call, so output
 * follows that flag at runtime.
 */
package com.dorretor.framework;

import androidx.multidex.MultiDexApplication;

import app.util.AppVersionUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class FrameworkApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                // 设置 log 标签
                .tag("bsh_xhj")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            // Answers true only while AppVersionUtils.isDebug is set; priority and tag are
            // ignored.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return AppVersionUtils.isDebug;
            }
        });
    }

}
