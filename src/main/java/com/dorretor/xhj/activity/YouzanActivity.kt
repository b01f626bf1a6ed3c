/*
 * Hosts a Youzan store page in an X5 web view and drives the login and authorization steps needed
 * before the store page can be shown. onCreate reads the intent extras and calls initYouzanSdk. If
 * the SDK is ready, that binds the web view callbacks and asks YouzanModel to log in; otherwise it
 * retries every two seconds through reloadRunnable. Results come back as EventBus events, in this
 * order: onYouzanLogin stores the login info and calls loginYouzan, the token sync then triggers
 * onGetYouzanAuth, and that handler opens the mall, the authorization page or the target page. The
 * handlers share loginBean, url, linkType and mLoadingUrl, and the progress bar climbs 30, 60, 90
 * and then hides at 100.
 */
package com.dorretor.xhj.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.TitleWebBinding
import org.greenrobot.eventbus.Subscribe as EventSubscriber
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.YouzanLoginBean
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.base.NativeApi
import com.dorretor.xhj.http.modle.YouzanModel
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.event.AbsAddToCartEvent
import com.youzan.androidsdk.event.AbsAddUpEvent
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsAuthorizationErrorEvent
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent
import com.youzan.androidsdk.event.AbsBuyNowEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.event.AbsStateEvent
import com.youzan.androidsdk.model.goods.GoodsOfCartModel
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdk.model.trade.TradePayFinishedModel
import com.youzan.androidsdkx5.plugin.SaveImageListener
import events.YouzanAuthEvent as GetYouzanAuthEvent
import events.YouzanRefreshEvent as SetYouzanAuthEvent
import event.YouzanLoginEvent
import log.Logger
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionUtils
import app.menu.AccountCache
import app.menu.WindowResizeFix
import app.menu.YouzanLoginStore

//有赞专题页面
class YouzanActivity : BaseActivity() {
    /**
     * Inflated first in onCreate, so it must be set before any other method touches the web view,
     * title bar or progress bar.
     */
    private lateinit var mBinding: TitleWebBinding
    private lateinit var mYouzanModel: YouzanModel

    /**
     * Starts as the extra or the mall string, and is later replaced by page titles from
     * onReceivedTitle.
     */
    private var title: String? = null
    /**
     * Starts as the "url" extra; loadYouzanPage overwrites it with the address it actually loads.
     */
    private var url: String? = null
    private var linkType: Int = 0
    /**
     * Set only in onYouzanLogin; loadYouzanPage dereferences it with !!, so that method must not
     * run before a successful login event.
     */
    private var loginBean: YouzanLoginBean? = null
    /**
     * The last URL loaded or seen by onProgressChanged; used to detect a redirect onto the
     * authorization page.
     */
    private var mLoadingUrl: String? = null
    /**
     * Lets the first authorization error pass silently; later errors show a toast.
     */
    private var authRetryCount: Int = 0

    /**
     * A single instance is used for every postDelayed, so that removeCallbacks in onPause and
     * onDestroy can cancel a pending retry.
     */
    private val reloadRunnable = Runnable { reloadWebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attached afterwards through setCenterView.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_youzan, null, false)
        hideToolbar()



        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        // The default of 2 is JUMP_HOME, so with no extra the shop home is loaded.
        linkType = intent.getIntExtra("LINK_TYPE", 2)
        if (title.isNullOrEmpty()) {
            title = getString(R.string.mall)
        }

        setCenterView(mBinding.root)
        setHeaderTitle(title)

        mBinding.webView.setLayerType(View.LAYER_TYPE_NONE, null)

        setProgress(30, true)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        WindowResizeFix.install(this)
        mYouzanModel = YouzanModel(applicationContext)

        // Starts the login chain; everything after it arrives asynchronously through the EventBus
        // handlers below.
        initYouzanSdk()
        mBinding.titleBar.setActivity(this)
    }

    override fun setHeaderTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            mBinding.titleBar.setTitle(getString(R.string.mall))
        } else {
            mBinding.titleBar.setTitle(title)
        }
    }

    private fun loadAuthorizationPage() {
        // The !! throws if no login info was stored; onYouzanLogin saves it before this page can
        // be reached.
        val loginInfo = YouzanLoginStore.getLoginInfo()!!

        // Builds an address beginning with AUTH_URL; onProgressChanged matches on that same
        // prefix.
        val url = "https://passport.youzan.com/authorization?kdtId=${loginInfo.kdtId}"
        Logger.withTag(TAG).print("授权账号. url: $url")
        loadUrl(url)
    }

    private fun subscribeAuthEvent() {
        // When the SDK reports that login is needed, logs in again with the stored login info.
        mBinding.webView.subscribe(object : AbsAuthEvent() {
            override fun call(context: Context?, need: Boolean) {
                Logger.withTag(TAG).print("认证事件. needLogin: $need")
                if (need) {
                    loginYouzan()
                }
            }
        })
    }

    private fun loadYouzanPage(linkType: Int, url: String?) {
        // For example, linkType 3 loads orderUrl and ignores url, while linkType 4 with an empty
        // url falls back to shopUrl.
        val loadUrl = when (linkType) {
            JUMP_HOME -> loginBean!!.shopUrl
            JUMP_ORDER -> loginBean!!.orderUrl
            else -> if (url.isNullOrEmpty()) {
                loginBean!!.shopUrl
            } else {
                url
            }
        }

        // A null result keeps the previous url; if both are null, nothing is loaded.
        this.url = loadUrl ?: this.url
        this.url?.let { url ->
            loadUrl(url)
        }
    }

    private fun loadUrl(loadUrl: String) {
        Logger.withTag(TAG).print("加载url：$url, loadUrl: $loadUrl")
        // Recorded before loading, so that onProgressChanged compares against the page this
        // activity asked for.
        mLoadingUrl = loadUrl
        mBinding.webView.loadUrl(loadUrl)
    }

    private fun initYouzanSdk() {
        if (YouzanSDK.isReady()) {
            bindWebViewEvents()
            mYouzanModel.youzanLogin(title, linkType, url)
        } else {
            Logger.withTag(TAG).print("有赞sdk验证失败, 再次重试")
            showToastyWarning("验证失败，再次重试")
            // Re-initializes the SDK, then reloadWebView calls this method again after two
            // seconds, repeating until the SDK is ready or the runnable is removed.
            AppApplication.getApp().initYouzan(false)
            mHandler.postDelayed(reloadRunnable, 2 * 1000)
        }
    }

    private fun reloadWebView(activity: YouzanActivity) {
        // The delayed runnable may fire after the activity is gone; returning here avoids touching
        // a destroyed web view.
        if (activity.isDestroyed) {
            return
        }
        activity.mBinding.webView.reloadWebView(activity.mContext)
        activity.initYouzanSdk()
    }

    private fun bindWebViewEvents() {
        mBinding.webView.needLoading(false)
        mBinding.webView.setSaveImageListener(object : SaveImageListener {
            override fun onSaveImage(hitTestResult: WebView.HitTestResult?): Boolean {
                Logger.withTag(baseTag).print("长按WebView 类型: ${hitTestResult?.type}")
                Logger.withTag(baseTag).print("保存长按的图片:" + hitTestResult?.extra)
                NativeApi(this@YouzanActivity).saveImage(hitTestResult?.extra)
                return true//true表示拦截事件，不再继续向上传递
            }
        })
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // Reports the custom view as hidden straight after showing it.
                callback?.onCustomViewHidden()
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissionsCallback?
            ) {
                // Allows the page's location request (allow and retain both true) once the
                // permission is held or granted, and refuses it with both flags false on denial.
                if (!PermissionUtils.hasLocationPermission(this@YouzanActivity)) {
                    PermissionUtils.requestLocationPermission(this@YouzanActivity, object : PermissionUtils.PermissionCallback {
                        override fun onGranted(permissions: List<String>?, all: Boolean) {
                            callback?.invoke(origin, true, true)
                        }

                        override fun onDenied(permissions: List<String>?, message: String?, never: Boolean) {
                            callback?.invoke(origin, false, false)
                        }
                    })
                } else {
                    callback?.invoke(origin, true, true)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (view != null && !TextUtils.isEmpty(view.url)) {
                    val url = view.url
                    if (newProgress == 100) {
                        Logger.withTag(TAG).print("正在加载界面url: $url")
                    }

                    Logger.withTag(TAG).print("mLoadingUrl: $mLoadingUrl, $url")
                    // For example, if mLoadingUrl is the shop page and the view is now at the
                    // authorization address, the page was redirected and is treated as a back
                    // press. The method returns early so mLoadingUrl keeps the old value.
                    if (mLoadingUrl != null && !mLoadingUrl!!.contains("https://passport.youzan.com/authorization?kdtId=")
                        && url.contains("https://passport.youzan.com/authorization?kdtId=")
                    ) {
                        // 从普通页面被跳转到授权页时，按返回键处理
                        onBackPressed()
                        return
                    }
                    mLoadingUrl = url
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (view != null && !TextUtils.isEmpty(title)) {
                    // Stores the page title in the field, so the AbsStateEvent handler later sees
                    // it as set.
                    this@YouzanActivity.title = title
                    setHeaderTitle(title)
                }
            }
        }
        mBinding.webView.subscribe(object : AbsAuthorizationSuccessEvent() {
            override fun call(context: Context?) {
                Logger.withTag(TAG).print("授权成功")
                // Asks the model to refresh authorization; the outcome arrives in onSetYouzanAuth.
                mYouzanModel.refreshYouzanAuth()
            }
        })
        mBinding.webView.subscribe(object : AbsAuthorizationErrorEvent() {
            override fun call(context: Context?, errorCode: Int, msg: String?) {
                Logger.withTag(TAG).print("授权失败. status: $errorCode, error msg: $msg")
                // On the first failure the count goes from 0 to 1 inside the log text; from the
                // second failure onward the message is shown to the user.
                if (authRetryCount < 1) {
                    Logger.withTag(TAG).print("第${++authRetryCount} 次授权失败")
                } else {
                    showToastyFail(msg)
                }
            }
        })
        mBinding.webView.subscribe(object : AbsCheckAuthMobileEvent() {
            override fun call(aContext: Context?, destData: String?) {
                super.call(aContext, destData)
                Logger.withTag(TAG).print("AbsCheckAuthMobileEvent. data: $destData")
            }
        })

        mBinding.webView.subscribe(object : AbsChooserEvent() {
            override fun call(aContext: Context?, intent: Intent?, requestCode: Int) {
                Logger.withTag(TAG).print("选择文件")
                if (intent != null) {
                    // Keeps the SDK's request code; onActivityResult routes every code other than
                    // REQUEST_LOGIN_CODE to receiveFile.
                    startActivityForResult(intent, requestCode)
                }
            }
        })

        mBinding.webView.subscribe(object : AbsStateEvent() {
            override fun call(context: Context?) {
                // Falls back to the web view's own title only while no title has been set.
                if (TextUtils.isEmpty(title)) {
                    setHeaderTitle(mBinding.webView.title)
                }
            }
        })

        mBinding.webView.subscribe(object : AbsShareEvent() {
            override fun call(aContext: Context?, shareModel: GoodsShareModel) {
                Logger.withTag(TAG).print("分享事件")
                shareModel.run {
                    // Joins the description and link with no separator: "A" and "B" give "AB".
                    val shareContent = desc + link
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                    // Needed because the share chooser is started from an SDK callback and not
                    // from a user tap in this activity.
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    sendIntent.type = "text/plain"//根据不同分享内容修改type,如json可用application/json(不同app是否支持无法保证)
                    startActivity(sendIntent)
                }
            }
        })

        mBinding.webView.subscribe(object : AbsPaymentFinishedEvent() {
            // This handler and the buy, settle and add-to-cart handlers below only log their data.
            override fun call(aContext: Context?, tradePayFinishedModel: TradePayFinishedModel?) {
                Logger.withTag("AbsPaymentFinishedEvent").print("支付完成回到结果页. 支付结果：$tradePayFinishedModel")
            }
        })

        mBinding.webView.subscribe(object : AbsBuyNowEvent() {
            override fun call(aContext: Context?, data: GoodsOfCartModel?) {

                Logger.withTag("AbsBuyNowEvent").print("立即购买. 结果：$data")

            }
        })
        mBinding.webView.subscribe(object : AbsAddUpEvent() {
            override fun call(up: Context?, data: MutableList<out GoodsOfCartModel>?) {
                Logger.withTag("AbsAddUpEvent").print("结算结果. 结果：$data")
            }
        })
        mBinding.webView.subscribe(object : AbsAddToCartEvent() {
            override fun call(aContext: Context?, data: GoodsOfCartModel?) {
                Logger.withTag("AbsAddToCartEvent").print("添加到购物车. 结果：$data")
            }
        })

        subscribeAuthEvent()
    }

    fun loginYouzan() {
        // A null or empty photo becomes "", so the SDK always receives a non-null avatar.
        var avatar = AccountCache.loadAccount().photo
        if (TextUtils.isEmpty(avatar)) {
            avatar = ""
        }
        // Like loadAuthorizationPage, this needs the login info that onYouzanLogin saved.
        val loginInfo = YouzanLoginStore.getLoginInfo()!!

        YouzanSDK.yzlogin(loginInfo.openUserId,
            avatar,
            "", AccountCache.loadAccount().nickName, "",
            object : YzLoginCallback {
                override fun onSuccess(token: YouzanToken) {
                    Logger.withTag(TAG).print("登录成功. yzOpenId: ${token.yzOpenId}, cookieKey: ${token.cookieKey}")
                    // Posts onto the web view's thread, because the callback may arrive off the UI
                    // thread.
                    mBinding.webView.post {
                        syncToken(token)
                    }
                }

                override fun onFail(msg: String) {
                    Logger.withTag(TAG).print("登录失败：$msg")
                    // Schedules the same two-second retry used when the SDK is not ready.
                    mHandler.postDelayed(reloadRunnable, 2 * 1000)
                }

                private fun syncToken(token: YouzanToken) {
                    // Passes the token to the web view, then requests authorization data; the
                    // answer arrives in onGetYouzanAuth.
                    mBinding.webView.sync(token)
                    setProgress(90, true)
                    mYouzanModel.getYouzanAuth()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_LOGIN_CODE marks a login result; any other code is treated as a file chooser
        // result.
        if (REQUEST_LOGIN_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Logger.withTag(TAG).print("onActivityResult. 登录成功")
                loginYouzan()
            } else {
                Logger.withTag(TAG).print("onActivityResult. 登录失败")
                // Tells the web view that login did not complete.
                mBinding.webView.syncNot()
            }
        } else {
            Logger.withTag(TAG).print("onActivityResult. 选择文件")
            mBinding.webView.receiveFile(requestCode, data)
        }
    }

    override fun onBackPressed() {
        val originalUrl = mBinding.webView.originalUrl
        Logger.withTag(TAG).print("onBackPressed. url: ${mBinding.webView.url}, originalUrl: $originalUrl")
        // pageGoBack returns false when there is no page history, and only then does the activity
        // close.
        if (!mBinding.webView.pageGoBack()) {
            super.onBackPressed()
        } else {
            Logger.withTag(TAG).print("pageGoBack后的url: ${mBinding.webView.url}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.webView.destroy()
        // Cancels any pending retry so reloadWebView does not run after teardown.
        mHandler.removeCallbacks(reloadRunnable)
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
        // onResume does not post the runnable again, so a pause stops further SDK retries.
        mHandler.removeCallbacks(reloadRunnable)
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    /**
     * Sets the bar's value and shows it, or hides it when isShow is false.
     */
    fun setProgress(progress: Int, isShow: Boolean) {
        mBinding.progressBar.progress = progress
        mBinding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // 事件状态：1 开始，2 成功，3 出错
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onGetYouzanAuth(event: GetYouzanAuthEvent) {
        // Status 2 with isJumpToShop 0 opens the mall and closes this screen. Otherwise auth 0
        // loads the authorization page and any other value loads the target page. Status 3 shows
        // the error and closes, and status 1 is ignored.
        when (event.status) {
            2 -> {
                setProgress(100, false)
                Logger.withTag(TAG).print("获取有赞授权信息: $event")
                if (event.data!!.isJumpToShop == 0) {
                    jumpActivity(MallActivity.makeRouterBuilder())
                    finish()
                } else {
                    if (event.data!!.auth == 0) {
                        loadAuthorizationPage()
                    } else {
                        loadYouzanPage(linkType, url)
                    }
                }
            }
            3 -> {
                Logger.withTag(TAG).print("获取有赞授权出错: ${event.message}")
                showToastyFail(event.message)
                finish()
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onSetYouzanAuth(event: SetYouzanAuthEvent) {
        // Unlike the other handlers, an error here keeps the activity open after showing the
        // message.
        when (event.status) {
            1 -> {
                showLoading()
            }
            2 -> {
                hideLoading()
                Logger.withTag(TAG).print("设置有赞授权信息: $event")
                loadYouzanPage(linkType, url)
            }
            3 -> {
                hideLoading()
                Logger.withTag(TAG).print("设置有赞授权出错: ${event.message}")
                showToastyFail(event.message)
            }
            else -> hideLoading()
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onYouzanLogin(event: YouzanLoginEvent) {
        when (event.status) {
            2 -> {
                if (event.data != null) {
                    // Saved to the store before loginYouzan runs, because loginYouzan and
                    // loadAuthorizationPage read it from there.
                    YouzanLoginStore.saveLoginInfo(event.data!!)
                    loginBean = event.data!!
                    setProgress(60, true)
                    loginYouzan()
                } else {
                    showToastyFail("授权商城失败")
                    finish()
                }
                Logger.withTag(TAG).print("有赞登录信息: $event")
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
                Logger.withTag(TAG).print("有赞登录失败: $event")
                finish()
            }
        }
    }

    companion object {
        /**
         * Compared in onActivityResult to separate login results from file chooser results.
         */
        private val REQUEST_LOGIN_CODE = 0x1000
        /**
         * The same prefix is written out literally in loadAuthorizationPage and onProgressChanged.
         */
        const val AUTH_URL = "https://passport.youzan.com/authorization?kdtId="

        /**
         * Values for linkType: loadYouzanPage handles only JUMP_HOME and JUMP_ORDER specially, and
         * every other value loads the given url or the shop page.
         */
        const val KANGYI_ZHUANTI = 1
        const val JUMP_HOME = 2//跳转首页
        const val JUMP_ORDER = 3//跳转我的订单
        const val JUMP_GOODS_DETAIL = 4//跳转商品详情

        val TAG = YouzanActivity::class.java.simpleName

        @JvmStatic
        fun makeRouterBuilder(title: String, linkType: Int, url: String?): Intent {
            val intent = createIntent(YouzanActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("LINK_TYPE", linkType)
            return intent
        }

    }
}
