/*
 * Shows the convenience phone numbers for the house currently in use, grouped by type, with a
 * cover image per type. onCreate reads the house from HouseUsingMMKV, and updateData asks
 * TelephoneModel for the types of its commId. Results come back as EventBus events on the main
 * thread. The type event refills typeList and selects index 0 through updateType, which highlights
 * the tab, swaps the cover, clears the list and requests that type's numbers. The list event then
 * fills listAdapter, and tapping a number opens CallPhoneDialog.
 */
package com.dorretor.xhj.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.framework.glide.GlideUtil
import com.dorretor.framework.widget.XhjRecycleViewDivider
import com.dorretor.xhj.R
import com.dorretor.xhj.adapter.TelephoneListAdapter
import com.dorretor.xhj.adapter.TelephoneTypeAdapter
import com.dorretor.xhj.bean.TelephoneListBean
import com.dorretor.xhj.bean.TelephoneTypeBean
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.ActivityTelephoneBinding
import com.dorretor.xhj.dialog.CallPhoneDialog
import com.dorretor.xhj.event.EventSwitchHouse
import com.dorretor.xhj.event.EventTelephoneList
import com.dorretor.xhj.event.EventTelephoneType
import com.dorretor.xhj.model.TelephoneModel
import com.dorretor.xhj.module.home.binding.bean.HouseBean
import com.dorretor.xhj.module.home.binding.event.GetUsingHouseEvent
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV
import helper.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 便民电话
 */
@Route(path = "/main/TelephoneActivity")
class TelephoneActivity : BaseActivity() {

    /**
     * Shared with typeAdapter; onTelephoneTypeEvent refills this same instance, and updateType
     * reads entries from it by position.
     */
    private val typeList = ArrayList<TelephoneTypeBean>()

    private lateinit var typeAdapter: TelephoneTypeAdapter

    // 封面图片的 View id 与图片地址的对应关系
    private val idList = mutableListOf<Pair<Int, String>>()

    private lateinit var listAdapter: TelephoneListAdapter

    private lateinit var mBinding: ActivityTelephoneBinding

    /**
     * Its commId scopes both network requests; switch and using-house events replace it.
     */
    private lateinit var mCurrentHouse: HouseBean

    private lateinit var mTelephoneModel: TelephoneModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTelephoneModel = TelephoneModel(mContext)
        val inflate = DataBindingUtil.inflate<ActivityTelephoneBinding?>(
            layoutInflater,
            R.layout.activity_telephone,
            null,
            false
        )

        // Inflated with no parent; the root is handed to setCenterView as the page content.
        mBinding = inflate!!


        setCenterView(mBinding.root, "便民电话")

        mBinding.residentialLayout.setOnClickListener {
            // Opens the house picker with the current house; a choice comes back as
            // EventSwitchHouse.
            jumpActivity(SwitchHouseActivity.makeRouterBuilder(mCurrentHouse))
        }

        initData()
        // The adapters only exist after this call, so type and list results must arrive after
        // onCreate returns.
        initView()
    }

    fun initData() {
        mCurrentHouse = HouseUsingMMKV.getHouse()
        updateData()
    }

    private fun initView() {
        typeAdapter = TelephoneTypeAdapter(typeList)

        listAdapter = TelephoneListAdapter(mutableListOf())

        mBinding.telephoneList.adapter = listAdapter
        mBinding.telephoneType.adapter = typeAdapter

        mBinding.telephoneList.addItemDecoration(XhjRecycleViewDivider(mContext))


        typeAdapter.setOnItemClickListener { adapter, view, position ->
            updateType(position)
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            CallPhoneDialog.Companion.Builder(this, listAdapter.getItem(position)!!).show()
        }
    }

    private fun updateType(position: Int) {
        // Guards an empty or shorter type list, e.g. updateType(0) with itemCount 0 returns and
        // leaves the screen unchanged.
        if (typeAdapter.itemCount <= position) {
            return
        }
        typeAdapter.mSelectedItemIndex = position
        typeAdapter.notifyDataSetChanged()
        if (mBinding.typeNameTv.visibility != View.VISIBLE) {
            mBinding.typeNameTv.visibility = View.VISIBLE
        }
        mBinding.telephoneTypeTv.text = "${typeList[position].name}${getString(R.string.phone)}"
        // Cleared before the request so the previous type's numbers are not shown while the new
        // ones load.
        listAdapter.setNewData(ArrayList<TelephoneListBean>())
        updateCover(typeList[position].picture!!)
        // With no commId no request is made and the list stays empty.
        mCurrentHouse?.commId?.let {
            mTelephoneModel.getTelephoneList(it, typeList[position].id)
        }

        // The footer is added once; later type switches see a count of 1 and skip it.
        if (listAdapter.footerLayoutCount == 0) {
            listAdapter.addFooterView(
                View.inflate(
                    mContext,
                    R.layout.no_more_layout,
                    null
                )
            )
        }
    }

    /**
     * Keeps one ImageView per distinct URL in coverLayout and records its generated id in idList.
     * For types with covers A, B and then A again, the third call shows A's view, hides B's and
     * inflates nothing.
     */
    private fun updateCover(url: String) {
        var imageView: ImageView? = null
        var isFirst = true
        idList.forEach {
            if (it.second == url) {
                isFirst = false
                imageView = mBinding.coverLayout.findViewById<ImageView>(it.first)!!
                imageView!!.visibility = View.VISIBLE
            } else {
                mBinding.coverLayout.findViewById<ImageView>(it.first).visibility = View.GONE
            }
        }

        if (isFirst) {
            imageView =
                layoutInflater.inflate(R.layout.telephone_type_image_layout, null) as ImageView
            // A generated id lets findViewById find this view on later calls.
            imageView!!.id = View.generateViewId()
            val itemId = Pair<Int, String>(imageView!!.id, url)
            idList.add(itemId)
            mBinding.coverLayout.addView(imageView)
        }

        // The image is loaded again even into a reused view, with corners of 2dp and a placeholder
        // image.
        GlideUtil.loadRoundCircleImage(
            mContext,
            url,
            DensityUtil.dp2px(mContext, 2f),
            imageView!!,
            com.dorretor.xhj.R.mipmap.layout_nulldata
        )
    }

    private fun updateData() {
        // The id cache is cleared with the views so idList never points at removed views.
        idList.clear()
        mBinding.coverLayout.removeAllViews()

        mCurrentHouse?.commId?.let {
            // The label joins region, building and room names without separators.
            mBinding.residentialName.text = "${mCurrentHouse.regionName}${mCurrentHouse?.buildName}${mCurrentHouse?.roomName}"
            mTelephoneModel.getTelephoneType(it)
        }
    }

    /**
     * 响应切换房产
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchHouseEvent(event: EventSwitchHouse) {

        // The same house id is ignored, so the data is not reloaded.
        if (event.data.id != mCurrentHouse.id) {
            mCurrentHouse = event.data
            updateData()
        }
    }

    /**
     * 接收当前使用的房产，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUsingHouseEvent(event: GetUsingHouseEvent) {
        // Only answers issued for SwitchHouseActivity's request are handled.
        if (event.requestTag != SwitchHouseActivity.TAG) {
            return
        }
        // 2 carries the house and 3 a failure message; other codes are ignored.
        when (event.what) {
            2 -> {
                mCurrentHouse = event.data
                updateData()
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
            }
            else -> {}
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTelephoneTypeEvent(event: EventTelephoneType) {
        // 1 marks the request as started, 2 carries the types and 3 a failure message.
        when (event.what) {
            1 -> {
                showLoading()
            }
            2 -> {
                hideLoading()
                typeList.clear()
                typeList.addAll(event.data)
                // Passes the same list instance that the adapter was built with.
                typeAdapter.setNewData(typeList)
                listAdapter.setNewData(ArrayList<TelephoneListBean>())
                // The first type is selected automatically, which also loads its numbers.
                updateType(0)
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
            }
            else -> {}
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTelephoneListEvent(event: EventTelephoneList) {
        when (event.what) {
            1 -> {
                showLoading()
            }
            2 -> {
                hideLoading()
                listAdapter.setNewData(event.data)
            }
            3 -> {
                hideLoading()
                showToastyFail(event.message)
            }
            else -> {}
        }

    }

    companion object {
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/main/TelephoneActivity")
        }
    }


}
