/*
 * Shows the settings screen and handles logout. onCreate inflates the binding and builds the
 * throttled click listener, then initUI attaches that listener to every row and hides the account
 * rows when no one is logged in. Each tap is dispatched by view id: most rows open another screen
 * or a web page, and the ringtone row only flips an icon. Logout goes from a confirm dialog to
 * accountModel.logout(TAG), and the result comes back as a LogoutEvent on the main thread. The
 * delete-account screen is started for a result, and an OK result closes this screen too.
 */
package com.dorretor.xhj.module.mine.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.databinding.DataBindingUtil

import cn.jiguang.share.wechat.Wechat

import app.menu.AccountCache
import app.menu.AppManager
import app.menu.JShareAuthManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.framework.dialog.TipDialog
import com.dorretor.framework.listener.OnClickFastListener
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.http.HttpApiParams
import com.dorretor.xhj.databinding.MineMainSettingActivityBinding
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent
import com.dorretor.xhj.activity.LoginWebActivity
import com.dorretor.xhj.activity.NewMainWebActivity
import com.dorretor.xhj.activity.WebAppActivity
import com.dorretor.xhj.activity.WebViewActivity
import com.dorretor.xhj.module.mine.account.event.LogoutEvent
import com.dorretor.xhj.http.modle.AccountModel
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/setting/SettingActivity")
class SettingActivity : BaseActivity() {

    /**
     * Set in onCreate before initUI runs, so the later !! uses depend on that order.
     */
    var mBind: MineMainSettingActivityBinding? = null
    /**
     * Assigned in onCreate just before initUI, which reads it for every row.
     */
    private lateinit var mClickListener: OnClickFastListener

    //账号操作
    var accountModel: AccountModel? = null

    /**
     * Built lazily on the first showLogoutDialog call and reused after that.
     */
    var logoutDialog: TipDialog? = null

    companion object {
        val TAG = "SettingActivity"
        /**
         * Matched in onActivityResult to recognise a result from the delete-account screen.
         */
        const val REQUEST_FINISH = 10010

        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // The path must match the @Route path on this class, or navigation finds no target.
            return ARouter.getInstance().build("/mine/setting/SettingActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is then handed to setCenterView along with the title.
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.mine_main_setting_activity, null, false)
        mBind?.let {
            setCenterView(it.root, getString(R.string.mine_main_setting_text))
        }
        accountModel = AccountModel(mContext.applicationContext)
        mClickListener = FistClick()

        initUI()
    }


    fun initUI() {
        mBind!!.rlAbout.setOnClickListener(mClickListener)
        mBind!!.rlMsgSettings.setOnClickListener(mClickListener)
        mBind!!.rlAgreement.setOnClickListener(mClickListener)
        mBind!!.rlPrivacy.setOnClickListener(mClickListener)
        mBind!!.tvLogout.setOnClickListener(mClickListener)
        mBind!!.rlDeleteAccount.setOnClickListener(mClickListener)
        mBind!!.rlProblem.setOnClickListener(mClickListener)
        mBind!!.authManagerLayout.setOnClickListener(mClickListener)
        mBind!!.rlPersonalInformation.setOnClickListener(mClickListener)
        mBind!!.rlFaceInformation.setOnClickListener(mClickListener)
        mBind!!.rlPrivacyAgreement.setOnClickListener(mClickListener)

        //铃声设置
        mBind!!.rlRingingTone.setOnClickListener(mClickListener)
        //判断登录状态
        if (!AccountCache.isLoggedIn()) {
            // Login state is checked only here, once per onCreate, to hide logout, delete account
            // and authorization management.
            mBind!!.tvLogout.visibility = View.GONE
            mBind!!.rlDeleteAccount.visibility = View.GONE
            mBind!!.authManagerLayout.visibility = View.GONE
        }
    }


    inner class FistClick : OnClickFastListener(1000) {

        override fun onFastClick(v: View) {
            val id = v.id
            // One if/else chain on the tapped view's id; an id that matches no branch does
            // nothing.
            if (id == R.id.rlAbout) {
                //关于我们
                this@SettingActivity.jumpActivity(AboutActivity.makeRouterBuilder())

                //授权管理
            } else if (id == R.id.authManagerLayout) {
                // This checks login again at tap time, and sends the user to the login page
                // instead when logged out.
                if (AccountCache.isLoggedIn()) {
                    this@SettingActivity.jumpActivity(
                        WebAppActivity.makeRouterBuilder(
                            "授权管理",
                            HttpApiParams.WEALTH_AUTH_LIST
                        )
                    )
                } else {
                    this@SettingActivity.jumpActivity(LoginWebActivity.makeRouterBuilder());
                }

                //消息设置
            } else if (id == R.id.rlMsgSettings) {
                this@SettingActivity.jumpActivity(
                    MsgSettingsActivity.makeRouterBuilder()
                )


                //隐私政策（服务协议 和隐私政策放到一起的）
            } else if (id == R.id.rlAgreement) {
                // rlAgreement, rlPrivacy and rlPrivacyAgreement all open the same title and the
                // XIEYI_RELEASE address.
                jumpActivity(
                    WebViewActivity.makeRouterBuilder(
                        getString(R.string.mine_setting_privacy_text_new),
                        HttpApiParams.XIEYI_RELEASE
                    )
                )

            } else if (id == R.id.rlPrivacy) {
                jumpActivity(
                    WebViewActivity.makeRouterBuilder(
                        getString(R.string.mine_setting_privacy_text_new),
                        HttpApiParams.XIEYI_RELEASE
                    )
                )

                //个人信息保护（个人信息处理）
            } else if (id == R.id.rlPersonalInformation) {
                jumpActivity(
                    WebViewActivity.makeRouterBuilder(
                        getString(R.string.mine_setting_processing_text),
                        HttpApiParams.XIEYI_USER
                    )
                )

            } else if (id == R.id.rlFaceInformation) {
                this@SettingActivity.jumpActivity(
                    WebViewActivity.makeRouterBuilder(
                        getString(R.string.mine_setting_face_text),
                        HttpApiParams.XIEYI_FACE,
                        1
                    )
                )
                //隐私协议
            } else if (id == R.id.rlPrivacyAgreement) {
                jumpActivity(
                    WebViewActivity.makeRouterBuilder(
                        getString(R.string.mine_setting_privacy_text_new), HttpApiParams.XIEYI_RELEASE
                    )
                )

                //退出登录
            } else if (id == R.id.tvLogout) {
                // The analytics event is recorded on every tap, even if the dialog is then
                // cancelled.
                showLogoutDialog()
                MobclickAgent.onEvent(mContext, "click_unbind")

                //注销账户
            } else if (id == R.id.rlDeleteAccount) {
                // Started with REQUEST_FINISH so that a RESULT_OK coming back also finishes this
                // screen.
                this@SettingActivity.jumpActivity(
                    DeleteAccountActivity.makeRouterBuilder(),
                    REQUEST_FINISH
                )
                //常见问题
            } else if (id == R.id.rlProblem) {
                this@SettingActivity.jumpActivity(ProblemActivity.makeRouterBuilder())
            } else if (id == R.id.rlRingingTone) { //铃声开关
                // The icon is chosen from the state before the flip. If the view is selected it
                // shows the off icon and then becomes unselected. Only the view changes; nothing
                // is saved here.
                mBind!!.ivRingTone.setImageDrawable(
                    if (mBind!!.ivRingTone.isSelected) {
                        resources.getDrawable(R.mipmap.activity_mine_ringtone_off)
                    } else {
                        resources.getDrawable(R.mipmap.activity_mine_ringtone_on)
                    }
                )
                mBind!!.ivRingTone.isSelected = !mBind!!.ivRingTone.isSelected

            }
        }
    }

    //初始化退出登录的dialog
    private fun showLogoutDialog() {
        // Only the first call builds the dialog; later calls show the same instance again.
        if (logoutDialog == null) {
            logoutDialog = TipDialog.Builder(mContext)
                .setCancelText(getString(R.string.common_dialog_cancel_text))
                .setEnsureText(getString(R.string.common_dialog_ok_text))
                .setContent(getString(R.string.mine_setting_logout_tips_text))
                .setCanceledOnTouchOutside(true)
                .setCancelListener { tipDialog ->
                    tipDialog.dismiss()
                }
                .setEnsureListener { tipDialog ->
                    //请求退出登录接口
                    showLoading()
                    // The loading indicator shown just before is hidden in onLogoutEvent when what
                    // is 2 or 3. accountModel is non-null because onCreate sets it.
                    accountModel!!.logout(TAG)
                    tipDialog.dismiss()
                }
                .create()
        }
        logoutDialog!!.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both must match, so a cancelled delete-account screen leaves settings open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FINISH) {
            finish()
        }
    }

    private fun cleanData() {
        // Local logout happens at once. Finishing and the refresh event wait 500 ms.
        AppManager.instance.logout()
        val activity = this
        // A no-argument Handler uses the current thread's looper. Both callers run from the
        // main-thread subscriber, so the delayed block runs on the main thread.
        Handler().postDelayed({
            activity.finish()
            // The refresh event is tagged with NewMainWebActivity's tag.
            EventBus.getDefault().post(ActionRefreshEvent(NewMainWebActivity.getTag()))
        }, 500)
    }

    /*==============退出登录=========================*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Only events whose requestTag equals TAG are handled. TAG is the tag passed to logout, so
        // results for other requesters are ignored.
        if (event.requestTag == TAG) {
            // Any what value other than 1, 2 or 3 is ignored.
            when (event.what) {
                1 -> {
                    // what 1 shows the confirm dialog again, reusing the cached instance.
                    showLogoutDialog()
                }
                2 -> {
                    hideLoading()
                    showToastySuccess(getString(R.string.mine_setting_logout_success_text))
                    //注销
                    JShareAuthManager.getInstance(mContext).removeAuthorize(Wechat.Name, null)
                    // Disabling the button stops a second logout tap during the 500 ms before
                    // finish.
                    mBind!!.tvLogout.isEnabled = false
                    cleanData()
                }
                3 -> {
                    hideLoading()

                    // The code is compared as a string. On "401" local data is cleared just as on
                    // success; any other failure only shows the message and keeps the screen open.
                    if (event.code == "401") {
                        showToastyFail(event.message)
                        cleanData()
                    } else {
                        showToastyFail(event.message)
                    }

                }
            }
        }
    }


}
