/*
 * Door picker dialog. The builder sizes the window and inflates a list bound to DoorInfoAdapter.
 * Tapping a row hands that door to the item listener and dismisses, while tapping the image only
 * dismisses.
 */
package com.dorretor.xhj.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.util.ScreenUtils
import com.dorretor.framework.dialog.BaseDialog
import com.dorretor.framework.dialog.BaseDialogFragment
import com.dorretor.xhj.R
import com.dorretor.xhj.adapter.DoorInfoAdapter
import com.dorretor.xhj.bean.DoorInfoItem
import app.binding.ImageRecyclerBinding

/**
 * 切换门
 */
class SwitchDoorDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_switch_door, container, false)
    }

    companion object {
        class Builder(activity: FragmentActivity, list: List<DoorInfoItem>) : BaseDialogFragment.Builder<Builder>(activity) {
            private val mDoorInfoList: List<DoorInfoItem>
            private lateinit var mBinding: ImageRecyclerBinding
            var mListener: OnClickItemListener? = null

            init {
                this.mDoorInfoList = list
                // Width is the real screen width minus 50, with the bottom animation style.
                setWidth(ScreenUtils.getRealWidth(context) - 50).setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                // Long lists get a fixed height: with 19 doors the height becomes the screen
                // height minus 200, while 18 or fewer leave the height to the base builder.
                if (list.size > 18) {
                    setHeight(ScreenUtils.getRealHeight(context) - 200)
                }
                initView()
            }
            fun initView() {
                mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_switch_door, null, false)
                setContentView(mBinding.root)
                val adapter = DoorInfoAdapter(mDoorInfoList)
                adapter.bindToRecyclerView(mBinding.list)
                // The adapter is given the same list, so position indexes mDoorInfoList directly.
                // mListener is read at tap time, so setItemListener may be called after
                // construction.
                adapter.setOnItemClickListener { adapter, view, position ->
                    mListener?.onClickItem(mDoorInfoList[position])
                    dismiss()
                }
                mBinding.image.setOnClickListener {
                    dismiss()
                }
            }

            fun setItemListener(listener: OnClickItemListener): Builder {
                mListener = listener
                return this
            }
        }
    }

    interface OnClickItemListener {
        fun onClickItem(door: DoorInfoItem)
    }
}
