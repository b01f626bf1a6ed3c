/*
 * Groups app-wide helpers: setting the download folder at startup, wiping stored account, house
 * and Youzan data on exit, reading the privacy-consent flag, opening an SMS draft, restarting, and
 * routing third-party open requests. A third-party link becomes a ThirdOpenBean either from JSON
 * or from URI query parameters. thirdJumpPage then checks privacy consent and initialization
 * before jumpPage picks the target screen. Without consent, the bean is handed to the splash
 * screen as JSON instead.
 */
package com.dorretor.xhj.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import com.dorretor.business.base.ActivityStack
import com.dorretor.framework.commonutils.GsonUtils
import com.dorretor.framework.commonutils.SPUtils
import com.dorretor.xhj.activity.NewMainWebActivity
import com.dorretor.xhj.bean.ThirdOpenBean
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.thread.InitializeThread
import com.dorretor.xhj.module.communal.view.activity.FullScreenWebActivity
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV
import com.dorretor.xhj.activity.SplashNewActivity
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV
import com.orhanobut.logger.Logger
import com.youzan.androidsdk.YouzanSDK

object XhjAppUtils {

    val TAG = "XhjAppUtils"

    const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
    const val WX_USER_NAME = "WX_USER_NAME_PLACEHOLDER"

    // 客户端下载文件地址
    var DOWNLOAD_IMAGE_PATH: String = ""

    /**
     * Prefers the public Downloads directory, then falls back to the app's own external Downloads
     * directory, then to a fixed literal path if both are null. "/xhj" is appended in every case,
     * and DOWNLOAD_IMAGE_PATH stays empty until this runs.
     */
    fun init(context: Context) {
        val externalFilesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        DOWNLOAD_IMAGE_PATH =
            if (externalFilesDir != null) externalFilesDir.absolutePath + "/xhj" else "mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/xhj"
        Logger.t(TAG).i("DOWNLOAD_IMAGE_PATH: $DOWNLOAD_IMAGE_PATH")
    }

    /**
     * 退出app清理相关信息
     */
    fun exitAppClearInfo() {
        // Clears each stored area first, and logs out of Youzan only when its SDK reports ready.
        // The house keeper bean in HouseMemoryCache is reset last.
        AccountMMKV.clean()
        HouseUsingMMKV.clean()
        HouseVerificationMMKV.clean()
        HouseMemoryCache.clean()
        YouzanInfoMMKV.clean()
        if (YouzanSDK.isReady()) {
            YouzanSDK.userLogout(AppApplication.getApp())
        }
        HouseMemoryCache.setHouseKeeperBean(null)
    }

    /**
     * Both overloads read the same IS_AGREE_PRIVACY boolean from SPUtils.
     */
    fun isAgreePrivacy(context: Context): Boolean {
        return SPUtils.getInstance().getBoolean("IS_AGREE_PRIVACY")
    }

    fun isAgreePrivacy(): Boolean {
        return SPUtils.getInstance().getBoolean("IS_AGREE_PRIVACY")
    }

    // 给指定手机发送短信
    fun sendSMS(activity: Activity, phone: String, content: String) {
        try {
            // The smsto URI opens an SMS app addressed to the phone with the body prefilled;
            // nothing is sent by this call itself. Any failure to start it, such as no app to
            // handle it, is shown as a toast.
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:$phone")
            )
            intent.putExtra("sms_body", content)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, "发送短信失败. error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    fun restartApp(context: Context) {
        val intent = Intent(context, SplashNewActivity::class.java)
        // CLEAR_TASK with NEW_TASK starts the splash screen in a fresh task. The activity is
        // started before System.exit(0) ends the current process.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        System.exit(0)
    }

    /**
     * 获取第三方分享参数
     */
    fun getThirdOpenInfo(json: String): ThirdOpenBean {
        val mapInfo : ThirdOpenBean
        // An empty or null string gives a default ThirdOpenBean instead of being parsed.
        if (!TextUtils.isEmpty(json)) {
            mapInfo = GsonUtils.getGson().fromJson(json, ThirdOpenBean::class.java)
        } else {
            mapInfo = ThirdOpenBean()
        }
        return mapInfo
    }

    fun getThirdOpenInfo(uri: Uri): ThirdOpenBean {
        val info = ThirdOpenBean()
        val type = uri.getQueryParameter("type")
        val url = uri.getQueryParameter("url")
        val title = uri.getQueryParameter("title")
        type?.let {
            info.type = it
        }
        url?.let {
            info.url = it
        }
        title?.let {
            info.title = it
        }
        return info
    }

    /**
     * 第三方跳转
     */
    fun thirdJumpPage(info: ThirdOpenBean, activity: Activity) {
        val isAgreePrivacy = isAgreePrivacy()
        if (isAgreePrivacy) {
            // When initialization has not yet run, performInit is called before the jump.
            if (InitializeThread.sIsInit) {
                jumpPage(info, activity)
            } else {
                InitializeThread().performInit()
                jumpPage(info, activity)
            }
        } else {
            val intent = Intent(activity, SplashNewActivity::class.java)
            // Serialized with the same Gson instance that getThirdOpenInfo(String) parses with.
            intent.putExtra("third_bean", GsonUtils.getGson().toJson(info))
            activity.startActivity(intent)
        }
    }

    /**
     * 跳转不同的页面
     */
    fun jumpPage(info: ThirdOpenBean, activity: Activity) {
        // hasTitle is used only in the full-screen branch.
        val hasTitle = !TextUtils.isEmpty(info.title)
        when {
            // An empty url opens the main web screen with its default builder. A url equal to the
            // app's currentUrl does nothing.
            TextUtils.isEmpty(info.url) -> {
                activity.startActivity(NewMainWebActivity.makeRouterBuilder())
            }
            info.url == AppApplication.getApp().currentUrl -> {
                return
            }
            else -> {
                val manager = ActivityStack.getInstance()
                val existActivity =
                    manager.containsActivity(NewMainWebActivity::class.java.canonicalName)
                // If NewMainWebActivity is already in the stack, the link opens full screen on top
                // of it. Otherwise the main screen is started with the bean.
                if (existActivity) {
                    activity.startActivity(
                        FullScreenWebActivity.makeRouterBuilder(
                            info.title,
                            info.url,
                            hasTitle
                        )
                    )
                } else {
                    activity.startActivity(NewMainWebActivity.makeRouterBuilder(true, info))
                }
            }
        }
    }

}
