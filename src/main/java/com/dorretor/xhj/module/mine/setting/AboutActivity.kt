/*
 * Shows the app's about screen: the installed version name, a link that opens the user privacy
 * agreement in WebViewActivity, and a link that opens a fixed external web address. onCreate
 * inflates the data-binding layout and hands its root and title to setCenterView from
 * BaseActivity. Then initUI fills in the version and wires both clicks.
 */
package com.dorretor.xhj.module.mine.setting

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.DownloadUtils
import com.dorretor.framework.listener.OnClickFastListener
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.http.HttpApiParams
import com.dorretor.xhj.databinding.MineSettingAboutActivityBinding
import com.dorretor.xhj.activity.WebViewActivity

/**
 * 关于
 */
@Route(path = "/mine/setting/AboutActivity")
class AboutActivity : BaseActivity() {

    var mBind: MineSettingAboutActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate(
            layoutInflater, R.layout.mine_setting_about_activity, null, false
        )
        if (mBind != null) {
            setCenterView(mBind?.root, getString(R.string.mine_setting_about_text))
        }

        initUI()
    }

    private fun initUI() {
        try {
            // Looks up this app's own package with no flags. If that throws, the error is only
            // printed and tvVersion keeps whatever text the layout gives it; otherwise a
            // versionName of 2.1.0 shows as v2.1.0.
            val info = packageManager.getPackageInfo(packageName, 0)
            mBind!!.tvVersion.text = "v${info.versionName}"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mBind!!.tvPrivacy.setOnClickListener {
            jumpActivity(
                WebViewActivity.makeRouterBuilder(
                    getString(R.string.common_privacy_text), HttpApiParams.XIEYI_USER
                )
            )
        }

        mBind!!.beianTv.setOnClickListener(object : OnClickFastListener() {
            override fun onFastClick(view: View) {
                DownloadUtils.openUri(
                    this@AboutActivity, "https://beian.miit.gov.cn/"
                )
            }
        })
    }

    companion object {
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // Must match the path in the @Route annotation, or navigation built from this Postcard
            // will not reach this screen.
            return ARouter.getInstance().build("/mine/setting/AboutActivity")
        }
    }
}
