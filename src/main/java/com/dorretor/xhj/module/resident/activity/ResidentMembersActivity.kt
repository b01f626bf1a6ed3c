/*
 * Shows the household members of one of the owner's houses and lets the user switch house, add,
 * edit or delete members, and see how many audit entries that house has. At startup the outer
 * layout auto-refreshes, and the first refresh asks BindingModel for the owner's house list. When
 * onEvent receives a what-2 GetOwnerHouseListEvent, it builds the house bottom sheet and picks a
 * house through switchHouse, which sets currentHouseBean, fills the header and loads the first
 * member page. endRow is the shared paging cursor: "0" means the first page and clears the list,
 * and each response replaces it with the response's endRow. Member screens are opened for result
 * with request codes 100 and 101, and returning from them reloads the list from the first page.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorretor.business.base.ViewModelProviders
import helper.DensityUtil
import com.dorretor.framework.commonutils.SystemUtil
import com.dorretor.framework.dialog.TipDialog
import com.dorretor.xhj.R
import com.dorretor.xhj.activity.AntiShakeActivity
import com.dorretor.xhj.common.widget.CommonEmptyView
import com.dorretor.xhj.databinding.ResidentMembersActivityBinding
import com.dorretor.xhj.module.category.main.event.ActionRefreshEvent
import com.dorretor.xhj.module.home.binding.bean.HouseBean
import com.dorretor.xhj.module.home.binding.event.GetOwnerHouseListEvent
import com.dorretor.xhj.http.modle.BindingModel
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache
import com.dorretor.xhj.module.resident.adapter.ResidentHouseSheetAdapter
import com.dorretor.xhj.module.resident.adapter.ResidentMembersAdapter
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean
import com.dorretor.xhj.module.resident.vm.ResidentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.MessageFormat

@Route(path = "/resident/ResidentMembersActivity")
class ResidentMembersActivity : AntiShakeActivity() {

    /**
     * Page size and cursor are kept as strings and passed as they are to the view-model queries;
     * "0" is the first-page marker that loadListData tests.
     */
    private val PAGE_SIZE = "100"
    private var endRow = "0"
    /**
     * Stays false until a what-2 house-list event arrives. Until then, refreshes fetch houses
     * instead of members, and clicks only show a loading warning.
     */
    private var isLoadedHouse = false

    private lateinit var mBind: ResidentMembersActivityBinding
    private lateinit var viewModel: ResidentViewModel
    private lateinit var bindingModel: BindingModel

    private lateinit var adapter: ResidentMembersAdapter
    private lateinit var houseSheetAdapter: ResidentHouseSheetAdapter //户室
    private var currentHouseBean: HouseBean? = null //当前户室
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent, and its root is handed to setCenterView together
        // with the title.
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.resident_members_activity, null, false)
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        bindingModel = BindingModel(applicationContext)
        setCenterView(mBind.root, getString(R.string.resident_members_manager_text))
        initView()
    }

    private fun initView() {
        mBind.clHouseInfo.setOnClickListener(clickListener)
        mBind.tvAdd.setOnClickListener(clickListener)
        mBind.clToAudit.setOnClickListener(clickListener)
        initRefreshLayout()
        initRecycleView()
        // This fires the outer refresh listener, which starts the house-list request because
        // isLoadedHouse is still false.
        mBind.rootRefreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        //根据布局来的刷新加载控件
        mBind.rootRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        mBind.rootRefreshLayout.setRefreshFooter(
            RefreshFooterWrapper(ClassicsHeader(mContext)),
            -1,
            -2
        )
        mBind.rootRefreshLayout.setEnableRefresh(true)
        mBind.rootRefreshLayout.setEnableLoadMore(false)
        // Outer pull-to-refresh restarts paging from "0". Before the houses are loaded it retries
        // the house list; afterwards it reloads the current house's members.
        mBind.rootRefreshLayout.setOnRefreshListener {
            endRow = "0"
            if (!isLoadedHouse) {
                loadOwnerRoomList()
            } else {
                loadListData()
            }
        }
        //列表刷新加载控件
        mBind.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        mBind.refreshLayout.setRefreshFooter(
            RefreshFooterWrapper(ClassicsHeader(mContext)),
            -1,
            -2
        )
        // The inner layout is used only for paging. Its refresh stays off, and load-more stays off
        // until the first member response turns it on.
        mBind.refreshLayout.setEnableRefresh(false)
        mBind.refreshLayout.setEnableLoadMore(false)
        mBind.refreshLayout.setOnLoadMoreListener {
            loadListData()
        }
    }

    private fun initRecycleView() {
        mBind.rvMembers.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val noDataView = CommonEmptyView(this)
        noDataView.msgText.text = getString(R.string.resident_members_member_no_data_text)
        noDataView.msgText.setTextColor(Color.parseColor("#CCCCCC"))
        noDataView.msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        noDataView.iconImg.visibility = View.GONE
        // The first lambda deletes and the second edits. The edit screen receives the member and
        // the current house and uses request 100, so a RESULT_OK return reloads the list.
        adapter = ResidentMembersAdapter({ resident ->
            //删除人员
            showDeleteDialog(resident)
        }, { resident ->
            //编辑人员
            ARouter.getInstance().build("/resident/ResidentMemberDealActivity")
                .withSerializable("object_member_resident_member_deal", resident)
                .withSerializable("object_house_resident_member_deal", currentHouseBean)
                .navigation(this@ResidentMembersActivity, 100) //刷新人员列表
        })
        adapter.emptyView = noDataView
        // Fixes the empty-state view at 200dp, converted to pixels for the screen density.
        adapter.emptyView.layoutParams.height = DensityUtil.dp2px(this@ResidentMembersActivity, 200f)
        mBind.rvMembers.adapter = adapter
        adapter.setNewData(ArrayList())
    }

    private fun updateHouseInfo(bean: HouseBean) {
        val careTaker = SystemUtil.getXingXingPhone(bean.phone)
        // Codes longer than 10 characters keep their first 6 and last 4 characters with 8 stars
        // between them; an 11-character code becomes 18 characters. Shorter or empty codes are
        // shown unchanged.
        val paperCode = if (!TextUtils.isEmpty(bean.paperCode) && bean.paperCode.length > 10) {
            bean.paperCode.substring(0, 6) + "********" + bean.paperCode.substring(bean.paperCode.length - 4, bean.paperCode.length)
        } else {
            bean.paperCode
        }
        mBind.tvHouseAddress.text = bean.roomName
        // Builds three lines: owner name, the phone after SystemUtil.getXingXingPhone, and the
        // masked code, each with its label and a full-width colon.
        mBind.tvHouseInfo.text = MessageFormat.format("{0}\n{1}\n{2}",
            getString(R.string.resident_members_owner_name_text) + "：" + bean.custName,
            getString(R.string.resident_members_owner_phone_text) + "：" + careTaker,
            getString(R.string.resident_members_owner_id_card_text) + "：" + paperCode)
        updateAuditList()
    }

    private fun switchHouse(position: Int) {
        // If the cached list is empty or the position is past its end (for example position 3 with
        // 3 houses, whose last index is 2), the page warns and closes through activityFinish.
        if (HouseMemoryCache.getOwnerHouseList().isEmpty() ||
            position > HouseMemoryCache.getOwnerHouseList().size - 1
        ) {
            showToastyWarning(getString(R.string.resident_members_member_owner_house_update_hint_text))
            activityFinish()
            return
        }
        val bean = HouseMemoryCache.getOwnerHouseList()[position]
        // Resetting the cursor makes the following load a first page, so the previous house's
        // members are cleared.
        endRow = "0"
        currentHouseBean = bean
        updateHouseInfo(bean)
        loadListData()
    }

    private fun loadListData() {
        Logger.t(baseTag).i("loadListData.")
        // currentHouseBean is set only by switchHouse, so this must run after a house has been
        // picked.
        val roomId = currentHouseBean!!.roomId
        viewModel.memberList(roomId, endRow, PAGE_SIZE).observe(this, { data ->
            val firstPage = TextUtils.equals("0", endRow)
            if (firstPage) {
                adapter.data.clear()
            }
            endRow = data.endRow
            adapter.addData(data.list)
            // Both layouts' spinners are stopped, whichever one started the call, and inner
            // load-more is enabled once a page has arrived.
            mBind.refreshLayout.setEnableLoadMore(true)
            mBind.refreshLayout.finishLoadMore()
            mBind.rootRefreshLayout.finishRefresh()
            if (currentHouseBean != null) {
                updateAuditList()
            }
        })
    }

    private fun updateAuditList() {
        val roomId = currentHouseBean!!.roomId
        // Reads one request from row "0" with size "100", and the badge shows the size of the
        // returned list. A null or empty list hides the badge.
        viewModel.auditList(roomId, "0", "100").observe(this, { data ->
            if (data?.list != null && data.list.isNotEmpty()) {
                mBind.auditNumberTv.visibility = View.VISIBLE
                mBind.auditNumberTv.text = "" + data.list.size
            } else {
                mBind.auditNumberTv.visibility = View.GONE
            }
        })
    }

    private fun initHouseSheetAdapter() {
        houseSheetAdapter = ResidentHouseSheetAdapter(ArrayList())
        val houseSheetView = View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(houseSheetView)
        // The sheet's list is looked up after setContentView. If it is not found, no house is
        // selected.
        val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = houseSheetAdapter
            // The click position indexes the adapter data, which is filled from HouseMemoryCache
            // below, so switchHouse reads the same entry.
            houseSheetAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                bottomSheetDialog.dismiss()
                switchHouse(position)
            }
            //设置数据
            houseSheetAdapter.addData(HouseMemoryCache.getOwnerHouseList())
            //默认第一个
            var selectedIndex = 0
            // Index 0 is the default. If "house_bean" was passed through
            // makeRouterBuilder(houseBean), the entry with the same roomId is selected, and with
            // duplicate roomIds the last match wins because the loop never stops early.
            if (houseSheetAdapter.itemCount > 0) {
                val intentHouseBean = intent.getSerializableExtra("house_bean")
                //选中我要访问的房屋
                if (intentHouseBean != null) {
                    val entity = intentHouseBean as HouseBean
                    val houseBeans = houseSheetAdapter.data
                    houseBeans.forEachIndexed { index, houseBean ->
                        if (houseBean.roomId == entity.roomId) {
                            selectedIndex = index
                            Logger.t(baseTag).i("房屋下标: $index")
                        }
                    }
                }
            }
            // Selects the initial house: fills the header and loads the first member page.
            switchHouse(selectedIndex)
        }
    }

    /**
     * 显示删除家庭成员提示
     */
    private fun showDeleteDialog(item: ResidentMemberBean) {
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_sure_text))
            .setMessage(getString(R.string.resident_members_delete_tip_text))
            .setCanCancelOutside(true)
            .setCancelCickListener { dialog ->
                dialog.dismiss()
            }
            .setEnsureClickListener { dialog ->
                //业主删除家庭成员
                showLoading()
                // Null data means the delete failed and its message is shown. On success, the
                // outer autoRefresh reloads the members from "0". The dialog closes at once
                // without waiting for the result.
                viewModel.deleteMember(item.id).observe(this, { registerUserResult ->
                    hideLoading()
                    if (registerUserResult.data == null) {
                        showToastyFail(registerUserResult.message)
                    } else {
                        //刷新列表
                        mBind.rootRefreshLayout.autoRefresh()
                    }
                })
                dialog.dismiss()
            }.build().show()
    }

    /**
     * 业主户室列表
     */
    private fun loadOwnerRoomList() {
        Logger.t(baseTag).i("loadOwnerRoomList.")
        // Nothing is read here. isLoadedHouse and the house sheet are set only when onEvent
        // receives a what-2 event.
        bindingModel.ownerCustRoomList()
    }

    override fun onAntiShakeClick(v: View) {
        // The flag gates clicks, so bottomSheetDialog and currentHouseBean are not used before the
        // house-list event has set them up.
        if (!isLoadedHouse) {
            showToastyWarning(getString(R.string.resident_members_request_loading_text))
            return
        }
        when (v.id) {
            R.id.clHouseInfo -> bottomSheetDialog.show()
            // The audit list gets the room id and uses request 101.
            R.id.clToAudit -> ARouter.getInstance().build("/resident/ResidentMembersAuditListActivity")
                .withString("key_room_id_resident_member_deal", currentHouseBean?.roomId)
                .navigation(this, 101)
            R.id.tvAdd -> ARouter.getInstance()
                .build("/resident/ResidentMemberDealActivity")
                .withSerializable("object_house_resident_member_deal", currentHouseBean)
                .navigation(this, 100) //refresh
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 reloads only on RESULT_OK, while 101 reloads on any result code, so
        // returning from the audit list always refreshes the list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            endRow = "0"
            loadListData()
        } else if (requestCode == 101) {
            endRow = "0"
            loadListData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GetOwnerHouseListEvent) {
        when (event.getWhat()) {
            //业主户室列表
            2 -> {
                // The flag is set before the check. A null or empty list warns the user and closes
                // the page, so the sheet is built only when there are houses.
                val ownerHouseList = event.data as List<HouseBean>?
                isLoadedHouse = true
                mBind.rootRefreshLayout.finishRefresh()
                if (ownerHouseList == null || ownerHouseList.isEmpty()) {
                    showToastyWarning(getString(R.string.resident_members_member_owner_house_hint_text))
                    activityFinish()
                    return
                }
                initHouseSheetAdapter()
            }
            // The failure path stops the spinner and shows the message. isLoadedHouse stays false,
            // so the next pull retries the house list.
            3 -> {
                mBind.rootRefreshLayout.finishRefresh()
                showToastyFail(event.message)
            }
            else -> {
            }
        }
    }

    private fun activityFinish() {
        // Home and mine pages are told to refresh before this page closes, since the owner's
        // houses may have changed (the tags of HomeFragment and MineFragment, out of the build).
        EventBus.getDefault().post(ActionRefreshEvent("HomeFragment"))
        EventBus.getDefault().post(ActionRefreshEvent("MineFragment"))
        finish()
    }

    companion object {

        /**
         * The overload that takes a HouseBean adds "house_bean", which initHouseSheetAdapter reads
         * to preselect that house.
         */
        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            return ARouter.getInstance().build("/resident/ResidentMembersActivity")
        }

        @JvmStatic
        fun makeRouterBuilder(houseBean: HouseBean): Postcard {
            return ARouter.getInstance().build("/resident/ResidentMembersActivity")
                .withSerializable("house_bean", houseBean)
        }
    }
}
