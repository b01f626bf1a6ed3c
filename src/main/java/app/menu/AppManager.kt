/*
 * Holds app-wide helpers in one object: clearing the login stores on logout, turning an incoming
 * link or JSON string into a ThirdOpenBean, and routing that bean to a web screen. openWithInit is
 * the entry point for such links. It checks the stored privacy flag and, if consent is missing,
 * hands the bean to the splash screen as JSON. Otherwise it runs initialization when needed and
 * then calls openThirdPartyPage. downloadPath is the only shared state and stays empty until
 * initDownloadPath runs.
 */
package app.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Debug
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import binding.BindingUtil
import com.dorretor.business.base.ActivityStack
import com.dorretor.xhj.activity.FullScreenWebActivity
import com.dorretor.xhj.activity.NewMainWebActivity
import com.dorretor.xhj.activity.SplashNewActivity
import com.dorretor.xhj.bean.ThirdOpenBean
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.thread.InitializeThread
import com.youzan.androidsdk.YouzanSDK
import app.util.GsonUtil
import app.util.PreferenceHelper
import housekeeper.HousekeeperStore
import log.Logger

object AppManager {

    /** Callers in both languages write `.instance`; Java's `INSTANCE` works as well. */
    @JvmField
    val instance = this

    private val tag = AppManager::class.java.simpleName

    /**
     * Empty until initDownloadPath is called, and only this object can set it.
     */
    var downloadPath = ""
        private set

    /**
     * Clears the account, binding, housekeeper and Youzan stores first, then logs out of the
     * Youzan SDK only when it reports ready, so an SDK that is not ready is not called.
     */
    fun logout() {
        AccountCache.clearAccount()

        BindingUtil.clear()
        HousekeeperStore.clear()
        YouzanLoginStore.clear2()
        //有赞登出
        if (YouzanSDK.isReady()) {
            YouzanSDK.userLogout(AppApplication.getApp())
        }
        HousekeeperStore.clearUserInfo(null)
    }

    /**
     * A missing query parameter leaves that field at the bean's default, e.g. "?type=2" sets only
     * type.
     */
    fun parseThirdOpenUri(uri: Uri): ThirdOpenBean {
        val thirdOpenBean = ThirdOpenBean()
        val typeParm = uri.getQueryParameter("type")
        val urlParm = uri.getQueryParameter("url")
        val titleParm = uri.getQueryParameter("title")
        if (typeParm != null) {
            thirdOpenBean.type = typeParm
        }
        if (urlParm != null) {
            thirdOpenBean.url = urlParm
        }
        if (titleParm != null) {
            thirdOpenBean.title = titleParm
        }
        return thirdOpenBean
    }

    /**
     * An empty string yields a default bean instead of being passed to Gson.
     */
    fun parseThirdOpenJson(json: String): ThirdOpenBean {
        var thirdOpenBean = ThirdOpenBean()
        if (!TextUtils.isEmpty(json)) {
            thirdOpenBean = GsonUtil.getGson().fromJson(json, ThirdOpenBean::class.java)
        }
        return thirdOpenBean
    }

    /**
     * Tries the public Downloads directory, then the app's own external Downloads directory, then
     * a fixed path, and appends "/xhj" to the first one found.
     */
    fun initDownloadPath(context: Context) {
        var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (dir == null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }
        downloadPath = if (dir != null) {
            dir.absolutePath + "/xhj"
        } else {
            "mnt/sdcard/Download/xhj"
        }
        Logger.tag(tag).log("DOWNLOAD_IMAGE_PATH: $downloadPath")
    }

    fun isPrivacyAgreed(): Boolean {
        return PreferenceHelper.getInstance().getBoolean("IS_AGREE_PRIVACY")
    }

    fun checkPrivacyAgreed(context: Context): Boolean {
        return PreferenceHelper.getInstance().getBoolean("IS_AGREE_PRIVACY")
    }

    fun isDebuggerAttached(): Boolean {
        return Debug.isDebuggerConnected()
    }

    /**
     * 跳转第三方调转
     */
    fun openThirdPartyPage(info: ThirdOpenBean, activity: Activity) {
        // Computed before the url checks, but only the full-screen route uses it.
        val hasTitle = !TextUtils.isEmpty(info.title)

        // With no url there is nothing to route to, so the main web screen opens instead.
        if (TextUtils.isEmpty(info.url)) {
            activity.startActivity(NewMainWebActivity.makeRouterBuilder())
            return
        }

        // A url equal to the app's current url opens nothing, so repeating the same link does not
        // start another page.
        if (info.url != AppApplication.getApp().currentUrl) {
            val isContains = ActivityStack.getInstance()
                    .containsActivity(NewMainWebActivity::class.java.canonicalName)
            // When the main web screen is already in the stack, the link opens above it in a
            // full-screen page. Otherwise the main screen is started with the bean.
            if (isContains) {

                val fullScreen = FullScreenWebActivity.makeRouterBuilder(
                        info.title,
                        info.url,
                        hasTitle
                )
                activity.startActivity(fullScreen)

            } else {
                activity.startActivity(
                        NewMainWebActivity.makeRouterBuilder(
                                true, info
                        )
                )
            }
        }
    }

    /**
     * 杀死进程重启应用
     */
    fun restartApp(context: Context) {
        val intent = Intent(context, SplashNewActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task with the earlier
        // activities removed, and System.exit then ends the current process.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        System.exit(0)
    }

    /**
     * 发送短信
     */
    fun sendSms(activity: Activity, phone: String, content: String) {
        // Any failure to start the smsto intent, such as no app handling it, is shown as a toast
        // instead of being thrown.
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone"))
            intent.putExtra("sms_body", content)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                    activity,
                    "发送短信失败. error: ${e.message}",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun openWithInit(
            info: ThirdOpenBean,
            activity: Activity
    ) {
        // Without privacy consent the link is not opened here; the bean goes to the splash screen
        // as JSON under "third_bean".
        if (!isPrivacyAgreed()) {
            val intent = Intent(activity, SplashNewActivity::class.java)
            intent.putExtra("third_bean", GsonUtil.getGson().toJson(info))
            activity.startActivity(intent)
        } else {
            // Initialization is started here only when the sIsInit flag is false, and the page is
            // opened next in either case.
            if (InitializeThread.sIsInit) {
                openThirdPartyPage(info, activity)
            } else {
                InitializeThread().initialize()
                openThirdPartyPage(info, activity)
            }
        }
    }
}
