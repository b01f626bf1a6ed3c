/*
 * Shows the mall layout under the game_mall title and loads nothing else.
 */
package com.dorretor.xhj.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import app.binding.PlainBinding

/**
 * 类描述：道具商城
 */
class MallActivity : BaseActivity() {

    private lateinit var mBind: PlainBinding

    companion object {
        @JvmStatic
        fun makeRouterBuilder(): Intent {
            val intent = BaseActivity.createIntent(MallActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.activity_mall, null, false)
        setCenterView(mBind.root, getString(R.string.game_mall))
    }
}
