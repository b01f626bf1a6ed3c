/*
 * Runs account deletion across two panels, a description (scrollView) and a verification form
 * (rlVerificationCode), which switchModelAnim switches between according to modelAction. In the
 * form the user requests an SMS code for the shown phone through CommunalModel, which starts a
 * 60-second resend countdown, and submits the code through AccountModel. Both requests answer
 * through EventBus events filtered by TAG. A successful deletion removes the WeChat authorization,
 * clears local state, logs out and finishes with RESULT_OK.
 */
package com.dorretor.xhj.module.mine.setting

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.jiguang.share.wechat.Wechat
import app.menu.AccountCache
import app.menu.AppManager
import app.menu.JShareAuthManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.framework.commonutils.ToastUtils
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.MineSettingDeleteAccountActivityBinding
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent
import com.dorretor.xhj.module.communal.event.SendPhoneCodeEvent
import com.dorretor.xhj.http.modle.CommunalModel
import com.dorretor.xhj.module.communal.utils.CommunalConstants
import com.dorretor.xhj.activity.NewMainWebActivity
import com.dorretor.xhj.bean.AccountBean
import com.dorretor.xhj.module.mine.account.event.DeleteAccountEvent
import com.dorretor.xhj.http.modle.AccountModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 注销账号
 */
@Route(path = "/mine/setting/DeleteAccountActivity")
class DeleteAccountActivity : BaseActivity(), View.OnClickListener {

    var mBind: MineSettingDeleteAccountActivityBinding? = null
    var phone: String? = null
    var accountBean: AccountBean? = null
    var communalModel: CommunalModel? = null
    var accountModel: AccountModel? = null

    /**
     * Timer unit in milliseconds; SMS_TIME is 60 × 1000 = 60000 ms, so the countdown runs for 60
     * seconds with one tick per second.
     */
    private val INTERVAL = 1000
    private val SMS_TIME = 60 * INTERVAL
    /**
     * Held so onDestroy can cancel a running countdown before the screen goes away.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Tracks which panel is showing. It only ever holds MODEL_DESC or MODEL_SUBMIT and is flipped
     * by switchModelAnim, so it must stay in step with the panels' visibility.
     */
    var modelAction: Int = MODEL_DESC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate(
            layoutInflater, R.layout.mine_setting_delete_account_activity, null, false
        )
        setCenterView(mBind?.root, getString(R.string.mine_setting_delete_account_text))
        communalModel = CommunalModel(mContext.applicationContext)
        accountModel = AccountModel(mContext.applicationContext)

        initUI()
    }

    private fun initUI() {
        // tvMobile is later read back as the number the code is sent to, so an empty cached phone
        // leaves the layout's own text there.
        accountBean = AccountCache.loadAccount()
        if (!TextUtils.isEmpty(accountBean?.phone)) {
            mBind!!.tvMobile.text = accountBean?.phone ?: null
        }

        mBind!!.tvAgreement.setOnClickListener(this)
        mBind!!.tvCountDown.setOnClickListener(this)
        mBind!!.tvSubmit.setOnClickListener(this)

        mBind!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the length is checked. For example, 5 characters keeps submit disabled on
                // the light background, while 6 or more enable it on the dark one.
                if (mBind!!.etCode.length() >= 6) {
                    mBind!!.tvSubmit.isEnabled = true
                    mBind!!.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_dark_shape)
                } else {
                    mBind!!.tvSubmit.isEnabled = false
                    mBind!!.tvSubmit.setBackgroundResource(R.drawable.common_btn_blue_light_shape)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**获取验证码*/
    fun getVerificationCode() {
        // Sends to whatever text tvMobile holds and tags the request with TAG so
        // onSendPhoneCodeEvent can pick out its own reply. The countdown starts at once without
        // waiting for that reply.
        communalModel!!.sendPhoneCode(TAG, mBind!!.tvMobile.text.toString())

        mBind!!.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_gray_shape)
        actionCountDown()
    }

    private fun actionCountDown() {
        countDownTimer = object : CountDownTimer(
            SMS_TIME.toLong(), INTERVAL.toLong()
        ) {
            override fun onTick(millisUntilFinished: Long) {
                mBind!!.tvCountDown.setClickable(false)
                mBind!!.tvCountDown.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.mine_account_verification_countdown_gray_color
                    )
                )
                // Remaining seconds come from integer division, e.g. 59400 ms left shows 59.
                mBind!!.tvCountDown.text = String.format(
                    getString(R.string.mine_account_verification_re_send_text),
                    "" + millisUntilFinished / INTERVAL
                )
            }

            // Restores the clickable, blue get-code state so the user can request another code.
            override fun onFinish() {
                mBind!!.tvCountDown.setClickable(true)
                mBind!!.tvCountDown.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.mine_account_verification_countdown_blue_color
                    )
                )
                mBind!!.tvCountDown.text =
                    getString(R.string.mine_account_verification_get_code_text)
                mBind!!.tvCountDown.setBackgroundResource(R.drawable.mine_verification_countdown_btn_blue_shape)
            }
        }
        countDownTimer?.start()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnCancel -> {
                modelAction = MODEL_DESC
                switchModelAnim()
                dismissSoftKeyboard(this)
            }
            // Toggles without setting modelAction first, so it opens the verification form from
            // the description and returns from the form to the description.
            R.id.tvAgreement -> {
                switchModelAnim()
                dismissSoftKeyboard(this)
            }
            R.id.tvCountDown -> getVerificationCode()
            R.id.tvSubmit -> {
                val mobileCode = mBind!!.etCode.text.toString().trim()
                // Only emptiness is checked here; the six-character rule in the text watcher
                // decides whether this button is enabled at all.
                if (TextUtils.isEmpty(mobileCode)) {
                    ToastUtils.showLong(mContext, getString(R.string.mine_account_verification_code_hint))
                    return
                }
                // The loading indicator stays up until onDeleteAccountEvent reports a result
                // tagged with TAG.
                showLoading()
                accountModel!!.deleteAccount(mobileCode, TAG)
            }
        }
    }

    /**
     * Entering the form hides the description without animation. Returning shows the description
     * again with the slide-in animation from makeInAnimation.
     */
    private fun switchModelAnim() {
        if (modelAction == MODEL_DESC) {
            mBind!!.scrollView.visibility = View.GONE
            mBind!!.rlVerificationCode.visibility = View.VISIBLE
            modelAction = MODEL_SUBMIT
        } else {
            mBind!!.rlVerificationCode.visibility = View.GONE
            mBind!!.scrollView.visibility = View.VISIBLE
            mBind!!.scrollView.animation = AnimationUtils.makeInAnimation(this, true)
            modelAction = MODEL_DESC
        }
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks no longer touch the binding after the screen is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In the verification form, back only switches to the description; in the description it
        // closes the screen.
        if (modelAction == MODEL_SUBMIT) {
            switchModelAnim()
            dismissSoftKeyboard(this)
        } else {
            finish()
        }
    }

    // 防抖处理
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the ACTION_DOWN of a gesture is checked. Returning true consumes it, so no view
        // receives that press when isFastDoubleClick reports a too-quick repeat.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // what: 2 请求成功，3 请求失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendPhoneCodeEvent(event: SendPhoneCodeEvent) {
        // Replies tagged for other screens are ignored, and any what value other than 2 or 3 does
        // nothing.
        if (event.requestTag == TAG) {
            when (event.what) {
                3 -> {
                    hideLoading()
                    showToastyFail(event.message)
                    dismissSoftKeyboard(this)
                }
                2 -> {
                    hideLoading()
                    showToastySuccess("发送成功")
                    dismissSoftKeyboard(this)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAccountEvent(event: DeleteAccountEvent) {
        if (event.requestTag == TAG) {
            when (event.what) {
                3 -> {
                    hideLoading()
                    showToastyFail(event.message)
                    dismissSoftKeyboard(this)
                }
                2 -> {
                    hideLoading()
                    dismissSoftKeyboard(this)
                    showToastySuccess(getString(R.string.mine_setting_delete_success_text))

                    // Cleanup runs in this order: WeChat authorization removal, clearing
                    // duration_key, then logout. All of it happens before the delayed finish.
                    JShareAuthManager.getInstance(mContext).removeAuthorize(Wechat.Name, null)

                    // 本地配置变量清空
                    CommunalConstants.duration_key = ""

                    AppManager.instance.logout()

                    // After 500 ms the result is set and the screen finishes. Then an
                    // ActionRefreshEvent carrying NewMainWebActivity's tag is posted.
                    mHandler.postDelayed({
                        setResult(RESULT_OK)
                        finish()
                        EventBus.getDefault().post(ActionRefreshEvent(NewMainWebActivity.getTag()))
                    }, 500)
                }
            }
        }
    }

    companion object {
        val TAG: String = "DeleteAccountActivity"

        /**
         * Compared only for equality against modelAction, so the two values just need to differ.
         */
        val MODEL_DESC = 12345
        val MODEL_SUBMIT = 12306

        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/mine/setting/DeleteAccountActivity")
        }
    }
}
