/*
 * Forwards external launches. For an ACTION_VIEW intent with data, AppManager parses the URI into
 * a ThirdOpenBean; in every other case an empty bean is used. The bean goes to
 * AppManager.openWithInit and the activity finishes at once, so it never stays on screen.
 */
package com.dorretor.xhj.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.ThirdOpenBean
import com.dorretor.xhj.common.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import log.Logger
import app.menu.AppManager

/**
 * 第三方打开界面，转发业务
 */
class ThirdOpenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = intent
        val action: String? = intent.action

        val thirdOpenBean = if (Intent.ACTION_VIEW == action) {
            val uri: Uri? = intent.data
            Logger.tag(ThirdOpenActivity::class.java.simpleName).info("uri: $uri")
            if (uri != null) {
                AppManager.instance.parseThirdOpenUri(uri)
            } else{
                ThirdOpenBean()
            }
        } else {
            ThirdOpenBean()
        }

        Logger.tag(ThirdOpenActivity::class.java.simpleName)
            .info("type: " + thirdOpenBean.type + ", url: " + thirdOpenBean.url +", title: " + thirdOpenBean.title)

        AppManager.instance.openWithInit(thirdOpenBean,this)
        finish()
    }

    /**
     * Uses white status and navigation bars with dark icons, fits system windows and enables
     * keyboard adjustment.
     */
    override fun initStatusBar() {
        mImmersionBar = ImmersionBar.with(this)
        //初始化沉浸式状态栏
        mImmersionBar
            .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
                .init()
    }
}
