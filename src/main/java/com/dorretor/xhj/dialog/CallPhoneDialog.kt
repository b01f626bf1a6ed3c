/*
 * Bottom-anchored, full-width dialog that shows one organization phone number. The builder
 * inflates the binding in its init block, fills in the number and wires the taps. Tapping the
 * content area only dismisses, while tapping the container dials the number through
 * HousekeeperCaller and then dismisses.
 */
package com.dorretor.xhj.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.dorretor.framework.dialog.BaseDialogFragment
import permission.HousekeeperCaller
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.TelephoneListBean
import app.binding.ImageTextBinding

/**
 * 拨打电话
 */
class CallPhoneDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_phone, container, false)
    }

    companion object {
        class Builder(activity: FragmentActivity, bean: TelephoneListBean) : BaseDialogFragment.Builder<Builder>(activity) {
            private val mTelephoneBean: TelephoneListBean
            lateinit var mBinding: ImageTextBinding

            /**
             * The bean must be stored before initView runs, since initView reads its phone number.
             */
            init {
                this.mTelephoneBean = bean
                setGravity(Gravity.BOTTOM).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                initView()
            }

            fun initView() {
                mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_phone, null, false)
                setContentView(mBinding.root)
                mBinding.content.setOnClickListener { dialog!!.dismiss() }
                mBinding.subtitle.text = mTelephoneBean.organizationPhone
                mBinding.container.setOnClickListener {
                    // organizationPhone!! throws if the bean has no number, and dialog!! expects
                    // the builder's dialog to exist by the time of the tap.
                    HousekeeperCaller.callPhone(mTelephoneBean.organizationPhone!!, activity)
                    dialog!!.dismiss()
                }
            }
        }
    }
}
