/*
 * Shows a single message-notification switch whose state is kept in MMKV under MSG_SWITCH.
 * onCreate reads the stored value, defaulting to off when nothing is stored, and each toggle
 * writes the new value back.
 */
package com.dorretor.xhj.module.mine.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.MineSettingMsgActivityBinding

/**
 * 消息通知
 */
@Route(path = "/mine/setting/MsgSettingsActivity")
class MsgSettingsActivity : BaseActivity() {

    lateinit var mBind: MineSettingMsgActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate(
            layoutInflater, R.layout.mine_setting_msg_activity, null, false
        )
        setCenterView(mBind.root, getString(R.string.mine_setting_msg_text))
        mBind.msgSwitchSc.isChecked = AppApplication.mmkv.getBoolean(MSG_SWITCH, false)
        mBind.msgSwitchSc.setOnCheckedChangeListener { switch, checked ->
            switch.isChecked = checked
            AppApplication.mmkv.putBoolean(MSG_SWITCH, checked)
        }
    }

    companion object {
        /**
         * Renaming this key makes the switch read the default false and lose any choice saved
         * under the old key.
         */
        const val MSG_SWITCH = "msg_switch"

        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // Must match the @Route path so the returned Postcard reaches this screen.
            return ARouter.getInstance().build("/mine/setting/MsgSettingsActivity")
        }
    }
}
