package com.dorretor.framework;

import androidx.multidex.MultiDexApplication;

import utils.AppVersionUtils;

import j2.a_2;
import j2.f;
import j2.h_2;

public class FrameworkApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        h_2 config = h_2.k()
                .c(false)
                .b(1)
                // 设置 log 标签
                .d("bsh_xhj")
                .a();
        f.a(new a_2(config) {
            // Answers true only while AppVersionUtils.isDebug is set; priority and msg are
            // ignored.
            @Override
            public boolean b(int priority, String msg) {
                return AppVersionUtils.isDebug;
            }
        });
    }

}
