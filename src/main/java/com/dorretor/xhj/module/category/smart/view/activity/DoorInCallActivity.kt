/*
 * Shows an incoming door-station video intercom call over the lock screen and drives it through
 * VisualIntercomProxy by answering, hanging up, switching the speaker and opening the door. Two
 * chronometers limit the call: one runs while it rings and one runs after it is answered.
 * Answering also posts a delayed MSG_HANGUP to a main-looper Handler that this activity handles
 * itself. The isHangup guard in hangUp makes sure only the first of the button, timer, message or
 * finish-event paths sends the proxy hangup. A static mInstant exposes the live activity through
 * instance; it is set in onCreate and onResume and cleared in onDestroy.
 */
package com.dorretor.xhj.module.category.smart.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.framework.commonutils.ToastUtils
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.CategorySmartDoorInCallActivityBinding
import com.dorretor.xhj.module.category.smart.event.ActionCallFinishEvent
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV
import com.talleno.talkback.visualintercom.VisualIntercomProxy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/category/DoorInCallActivity")
class DoorInCallActivity : BaseActivity(), View.OnClickListener, Handler.Callback {

    /**
     * Inflated in onCreate; later code dereferences it with !!, so it must exist before initUI or
     * any click runs.
     */
    var mBind: CategorySmartDoorInCallActivityBinding? = null
    /**
     * Keeps hangUp from calling finish() more than once.
     */
    private var finishFlag = false

    var mIsInCall: Boolean = false

    private var mIsAudioFlag = false
    /**
     * Set by the first hangUp call so later calls return early; onPause also reads it.
     */
    private var isHangup = false

    @Volatile
    private var mLoadTransferViewFlag = false

    /**
     * Sends messages to handleMessage on the main thread; onDestroy sets it to null, and the !!
     * uses throw after that.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper(), this)

    /**
     * These flags are seeded from intent extras in initUI; isAnswered also sets the mic state and
     * decides how onActionCallFinishEvent ends the call.
     */
    private var isAnswered: Boolean = false
    private var isOpened: Boolean = false
    private var isReLoad: Boolean = false
    private var isSpeakerEnable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Set before super.onCreate so instance is non-null as early as possible during creation.
        mInstant = this
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate<CategorySmartDoorInCallActivityBinding>(
            layoutInflater, R.layout.category_smart_door_in_call_activity, null, false
        )?.apply {
            // The binding root goes to BaseActivity's setCenterView together with a title, instead
            // of being passed to setContentView.
            setCenterView(root, "可视对讲")
        }
        initUI()
    }

    private fun initUI() {
        // API 27 and later use the activity methods; older versions use window flags, so the call
        // screen appears over the keyguard and wakes the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            val flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            window.addFlags(flag)
        }
        finishFlag = false
        mIsAudioFlag = false
        // This companion flag is shared with any other code that reads it, and it is reset for
        // each new call screen.
        mStopCameraFlag = false
        mBind?.mIvSpeaker?.setOnClickListener(this)
        mBind?.mIvJieTing?.setOnClickListener(this)
        mBind?.mIvHangUp?.setOnClickListener(this)
        mBind?.mLlOpenDoor?.setOnClickListener(this)
        mBind?.mLlSpeaker?.setOnClickListener(this)
        val bean = HouseUsingMMKV.getHouse()
        mBind!!.tvRoom.text = "${bean.roomName}门口机"
        mBind?.mCaptureView?.holder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // The extras let the screen open with the call already answered, the door opened or the
        // speaker on; refreshUI applies them to the views.
        intent?.apply {
            isAnswered = getBooleanExtra("isAnswered", false)
            isOpened = getBooleanExtra("isOpened", false)
            isReLoad = getBooleanExtra("isReLoad", false)
            isSpeakerEnable = getBooleanExtra("isSpeakerEnable", false)
            refreshUI()
        }

        // The ringing timer starts at the current time. A Chronometer ticks about once a second,
        // so if it has not been answered, hangUp runs on the first tick past 53000 ms, roughly 53
        // to 54 seconds in.
        mBind!!.chUnAccessTime.base = SystemClock.elapsedRealtime()
        mBind!!.chUnAccessTime.start()
        val timeout = 53 * 1000L//53秒
        mBind!!.chUnAccessTime.setOnChronometerTickListener {
            if (SystemClock.elapsedRealtime() - mBind!!.chUnAccessTime.base > timeout) {
                mBind!!.chUnAccessTime.stop()
                hangUp()
            }
        }

        // The talk timer uses the same 53 s limit; answer() sets its base and starts it.
        mBind!!.chAccessTime.setOnChronometerTickListener {
            if (SystemClock.elapsedRealtime() - mBind!!.chAccessTime.base > timeout) {
                mBind!!.chAccessTime.stop()
                hangUp()
            }
        }
    }

    /**
     * This only acts on true flags: it shows the speaker row and the door icon but never hides or
     * resets them. The speaker icon is set both ways.
     */
    private fun refreshUI() {
        if (isAnswered) {
            mBind!!.mLlSpeaker.visibility = View.VISIBLE
        }
        if (isOpened) {
            (findViewById<View>(R.id.open_image) as ImageView)
                .setImageResource(R.mipmap.category_smart_door_call_suoding_weixuanzhong)
        }
        if (isSpeakerEnable) {
            mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi)
        } else {
            mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi_weixuanzhong)
        }
    }


    /**
     * The video surface stays below the window, while the preview is placed on top as a media
     * overlay so it draws above the video surface.
     */
    private fun fixZOrder(video: SurfaceView?, preview: SurfaceView?) {
        video?.apply {
            setZOrderOnTop(false)
        }
        preview?.apply {
            setZOrderOnTop(true)
            setZOrderMediaOverlay(true)
        }
    }

    /**
     * Sends the current flag value to the proxy, so callers must flip isSpeakerEnable before
     * calling this.
     */
    private fun toggleSpeaker() {
        VisualIntercomProxy.setVisalIntercomSpeakerEnable(isSpeakerEnable)
    }


    /**
     * The mic is enabled exactly when the call has been answered.
     */
    private fun toggleMicro() {
        VisualIntercomProxy.setVisalIntercomMicEnable(isAnswered)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIvJieTing -> {
                answer()
                mBind!!.rlCallTip.visibility = View.GONE
            }

            R.id.mIvHangUp -> {
                hangUp()
            }

            R.id.mIvSpeaker, R.id.mLlSpeaker -> {
                // The flag is flipped first, then sent to the proxy, then shown as the icon plus a
                // label colour: rgb(32,191,122) when on, white when off.
                isSpeakerEnable = !isSpeakerEnable
                toggleSpeaker()
                if (isSpeakerEnable) {
                    mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi)
                    mBind!!.mTvSpeaker.setTextColor(Color.rgb(32, 191, 122))
                } else {
                    mBind!!.mIvSpeaker.setImageResource(R.mipmap.category_smart_door_call_yangshengqi_weixuanzhong)
                    mBind!!.mTvSpeaker.setTextColor(Color.WHITE)
                }
            }

            R.id.mLlOpenDoor -> {
                openDoor()
            }
        }
    }

    /**
     * The toast is shown right after the open command is sent, without waiting for any result from
     * the proxy.
     */
    private fun openDoor() {
        isOpened = true
        VisualIntercomProxy.VisalIntercomOpenDoor()
        ToastUtils.showLong(mContext,"门已开");
    }

    /**
     * Steps run in this order: mark answered, tell the proxy, swap the buttons, sync mic and
     * speaker to the flags, arm a 90 s hangup, then switch from the ringing timer to the talk
     * timer. The talk timer's 53 s limit fires before the 90 s message.
     */
    private fun answer() {
        Log.e("jxwn", "answer isAnswered = $isAnswered")
        isAnswered = true
        VisualIntercomProxy.VisalIntercomAnswer()
        mBind!!.mIvJieTing.visibility = View.GONE
        mBind!!.mIvHangUp.visibility = View.VISIBLE
        mBind!!.tvHangup.text = "挂断"
        mBind!!.mLlSpeaker.visibility = View.VISIBLE
        toggleMicro()
        toggleSpeaker()
        // Removing any pending MSG_HANGUP first leaves a single deadline, counted from the latest
        // answer.
        if (mHandler!!.hasMessages(MSG_HANGUP)) {
            mHandler?.removeMessages(MSG_HANGUP)
        }
        mHandler?.sendEmptyMessageDelayed(MSG_HANGUP, 90 * 1000L)
        mBind!!.chUnAccessTime.stop()
        mBind!!.chAccessTime.base = SystemClock.elapsedRealtime()
        mBind!!.chAccessTime.start()
    }

    /**
     * Converts dp to px using the density of the live instance, rounding by adding 0.5: 16 dp at
     * density 2.75 gives (44.0+0.5).toInt() = 44, and 10 dp gives 28. Zeros pass through
     * unchanged. It returns with no change when there is no instance or when the layout params are
     * not MarginLayoutParams.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        val scale = instance?.resources?.displayMetrics?.density ?: return
        var leftTmp = l
        var topTmp = t
        var rightTmp = r
        var bottomTmp = b
        if (l != 0) {
            leftTmp = (l * scale + 0.5f).toInt()
        }
        if (t != 0) {
            topTmp = (t * scale + 0.5f).toInt()
        }
        if (r != 0) {
            rightTmp = (r * scale + 0.5f).toInt()
        }
        if (b != 0) {
            bottomTmp = (b * scale + 0.5f).toInt()
        }
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(leftTmp, topTmp, rightTmp, bottomTmp)
            v.requestLayout()
        }
    }

    /**
     * The common end point for the button, both timers, MSG_HANGUP and the finish event. It sends
     * the proxy hangup, finishes once and stops the talk timer.
     */
    private fun hangUp() {
        if (isHangup) {
            return
        }
        isHangup = true
        VisualIntercomProxy.VisalIntercomHangup()
        if (!finishFlag) {
            finishFlag = true
            finish()
        }
        mBind!!.chAccessTime.stop()
    }

    private fun note() {

    }

    /**
     * Returning true marks every message as handled, unknown ones included.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_HANGUP -> {
                hangUp()
            }

            MSG_ANSWER -> {
                answer()
            }

            MSG_SHOW_DOOR_INFO -> {
                Log.i(TAG, "InCallActivity MSG_SHOW_DOOR_INFO in")
                // The labels change only when both static names are non-empty; both start as empty
                // strings.
                if (mCurCallDoorName.length > 0 && mCurUnitName.length > 0) {
                    Log.i(
                        TAG,
                        "InCallActivity MSG_SHOW_DOOR_INFO mCurUnitName:$mCurUnitName mCurCallDoorName:$mCurCallDoorName"
                    )
                    mBind!!.mTvDoorUnitName.text = mCurUnitName
                    mBind!!.mTvDoorName.text = mCurCallDoorName
                }
            }

            else -> {}
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        mInstant = this
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "InCallActivity onPause in")
        if (!isHangup) {
            note()
        }
    }

    /**
     * Stopping removes the pending 90 s hangup, so once the activity is in the background this
     * message no longer ends the call.
     */
    override fun onStop() {
        super.onStop()
        if (mHandler!!.hasMessages(MSG_HANGUP)) {
            mHandler?.removeMessages(MSG_HANGUP)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removes pending work, drops the handler and clears the static reference, so instance returns
     * null from here on.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mHandler!!.hasMessages(MSG_HANGUP)) {
            mHandler?.removeMessages(MSG_HANGUP)
        }
        mHandler?.removeCallbacks(updateCallRunnable)
        mHandler = null
        mInstant = null
        println("door  onDestroy")
    }

    private val updateCallRunnable = Runnable {
    }

    /**
     * EventBus delivers this on the main thread. An answered call goes through hangUp, while an
     * unanswered one just finishes without a proxy hangup; the toast is shown in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionCallFinishEvent(event: ActionCallFinishEvent) {
        if (isAnswered) {
            println("door  挂断")
            hangUp()
        } else {
            println("door  销毁")
            finish()
        }
        ToastUtils.showLong(mContext, "网络异常");
    }

    companion object {
        private const val TAG = "DoorInCallActivity"
        private const val MSG_HANGUP = 1001
        private const val MSG_ANSWER = 1002
        private const val MSG_SHOW_DOOR_INFO = 1003
        /**
         * Door labels shown by MSG_SHOW_DOOR_INFO; they are static, so they are shared by all
         * instances.
         */
        private var mCurUnitName = ""
        private var mCurCallDoorName = ""

        var mStopCameraFlag = false

        val instance: DoorInCallActivity?
            get() = mInstant


        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/category/DoorInCallActivity")
        }

        private var mInstant: DoorInCallActivity? = null
    }
}
