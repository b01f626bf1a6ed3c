/*
 * Confirmation-style dialog built by HintBuilder. The setters only record the title, message and
 * button labels, plus optional listeners. build() copies these into the inflated binding and
 * attaches the click handlers, so build() must come after the setters for their values to show.
 */
package com.dorretor.xhj.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.dorretor.framework.dialog.BaseDialog
import com.dorretor.framework.dialog.BaseDialogFragment
import com.dorretor.xhj.R
import app.binding.TextQuadBinding

/**
 * 提示性对话框
 */
class HintDialog: BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_phone, container, false)
    }

    open class HintBuilder(activity: FragmentActivity) : BaseDialogFragment.Builder<HintBuilder>(activity) {
        /**
         * Empty by default, so the title row is hidden unless setTitle gives a non-empty value.
         */
        private var mTitle = ""
        private var mMessage = "内容"
        private var mCancel = "取消"
        private var mOk = "确定"
        private var mCancelClick: OnClickCancelListener? = null
        private var mOkClick: OnClickOkListener? = null
        public lateinit var mBinding: TextQuadBinding

        init {
            setGravity(Gravity.CENTER)
            initView()
        }

        /**
         * Called from init, so mBinding is ready before any setter or build runs.
         */
        fun initView() {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_hint_layout, null, false)
            setContentView(mBinding.root)
        }

        fun setTitle(title: String): HintBuilder {
            mTitle = title
            return this
        }

        fun setMessage(message: String): HintBuilder {
            mMessage = message
            return this
        }

        fun setCancel(cancel: String): HintBuilder {
            mCancel = cancel
            return this
        }

        fun setOK(ok: String): HintBuilder {
            mOk = ok
            return this
        }


        fun setOkClick(listener: OnClickOkListener): HintBuilder {
            mOkClick = listener
            return this
        }

        fun setCancelClick(listener: OnClickCancelListener): HintBuilder {
            mCancelClick = listener
            return this
        }

        fun build(): HintBuilder {
            mBinding.fourthText.text = mTitle
            mBinding.thirdText.text = mMessage
            mBinding.firstText.text = mCancel
            mBinding.secondText.text = mOk
            // This only hides the row; a later build with a title does not make it visible again.
            if (TextUtils.isEmpty(mTitle)) {
                mBinding.fourthText.visibility = View.GONE
            }
            // When a listener is set, it receives the dialog and must dismiss it itself; otherwise
            // the tap just dismisses.
            mBinding.firstText.setOnClickListener {
                if (mCancelClick != null) {
                    mCancelClick?.onClick(dialog!!)
                } else {
                    dismiss()
                }
            }
            // Same rule as the cancel button, applied to the OK label.
            mBinding.secondText.setOnClickListener {
                if (mOkClick != null) {
                    mOkClick?.onClick(dialog!!)
                } else {
                    dismiss()
                }
            }
            return this
        }
    }



    /**
     * Both listener types receive the shown dialog, leaving it to the caller to decide whether and
     * when to dismiss it.
     */
    interface OnClickCancelListener {
        fun onClick(dialog: BaseDialog)
    }

    interface OnClickOkListener {
        fun onClick(dialog: BaseDialog)
    }
}
