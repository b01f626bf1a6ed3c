/*
 * Lists pending member applications for one room and sends each one to its follow-up screen. The
 * refresh layout drives loading: autoRefresh triggers onRefresh, which resets endRow and calls
 * loadListData to page through auditList. Each response sets the next endRow and turns load-more
 * on or off. Tapping an item opens the audit screen, or calls secondApply first when the item
 * needs a second audit. Both target screens use request code 100. A RESULT_OK from either one
 * reloads the list and makes the back press return RESULT_OK to this screen's caller.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.dorretor.business.base.ViewModelProviders
import helper.DensityUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.widget.CommonEmptyView
import com.dorretor.xhj.databinding.ResidentMemberAuditListActivityBinding
import com.dorretor.xhj.module.resident.adapter.ResidentMembersAuditAdapter
import com.dorretor.xhj.module.resident.vm.ResidentViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper

@Route(path = "/resident/ResidentMembersAuditListActivity")
class ResidentMembersAuditListActivity : BaseActivity() {

    @JvmField
    var roomId: String? = null

    private lateinit var viewModel: ResidentViewModel
    private lateinit var mBind: ResidentMemberAuditListActivityBinding
    private lateinit var adapter: ResidentMembersAuditAdapter
    /**
     * Paging cursor sent to auditList as a string: "0" means the first page, and after each
     * response it holds the server's endRow.
     */
    private var endRow = "0"
    private val PAGE_SIZE: String = 100.toString() // 每页条数

    /**
     * Becomes true once a child screen returns RESULT_OK, and is read in onBackPressed.
     */
    private var isActivityResult = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.resident_member_audit_list_activity, null, false)
        viewModel = ViewModelProviders.of(this)
            .get(ResidentViewModel::class.java)
        setCenterView(mBind.root, getString(R.string.resident_members_member_audit_text))

        initView()
        initData()
    }

    private fun initView() {
        initRefreshLayout()
        initRecycleView()
    }

    private fun initRefreshLayout() {
        mBind.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        mBind.refreshLayout.setRefreshFooter(
            RefreshFooterWrapper(ClassicsHeader(mContext)),
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mBind.refreshLayout.setEnableRefresh(true)
        // Load-more starts disabled and is only enabled when a response reports isLastPage false.
        mBind.refreshLayout.setEnableLoadMore(false)
        mBind.refreshLayout.setOnLoadMoreListener {

        }
        mBind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to "0" makes the next response clear the adapter instead of appending.
                endRow = "0"
                loadListData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadListData()
            }
        })
    }

    private fun loadListData() {
        roomId?.let {
            viewModel.auditList(it, endRow, PAGE_SIZE).observe(this, { t ->
                if (TextUtils.equals("0", endRow)) {
                    adapter.data.clear()
                }
                mBind.refreshLayout.setEnableLoadMore(!t.isLastPage)
                endRow = t.endRow
                adapter.addData(t.list)
            })
            mBind.refreshLayout.finishLoadMore()
            mBind.refreshLayout.finishRefresh()
        }
    }

    private fun initRecycleView() {
        mBind.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val emptyView = CommonEmptyView(this)
        emptyView.msgText.text = getString(R.string.resident_members_member_audit_no_data_text)
        emptyView.msgText.setTextColor(Color.parseColor("#CCCCCC"))
        emptyView.msgText.textSize = 14f
        // For an item with secondAuditFlag set, the secondApply response decides the target: code
        // "6" opens the verification screen and "-1" opens the audit screen; a null body, null
        // data, a missing code or any other code leaves the user on this screen.
        adapter = ResidentMembersAuditAdapter {
            if (it.secondAuditFlag) {
                viewModel.secondApply(it.id).observe(this, { body ->
                    if (body != null) {
                        (body.data as JSONObject?)?.let { json ->
                            if (json.containsKey("code")) {
                                val code = json.getString("code")
                                if (code == "6") {
                                    toVerificationActivity(it.id)
                                } else if (code == "-1") {
                                    toMemberAuditActivity(it.id)
                                }
                            }
                        }
                    }
                })
            } else {
                toMemberAuditActivity(it.id)
            }
        }
        adapter.setEmptyView(emptyView)
        // The empty view is given a fixed height of 400dp, converted to pixels for this screen.
        adapter.emptyView.layoutParams.height = DensityUtil.dp2px(this, 400f)
        mBind.recyclerView.adapter = adapter
        // Starts the adapter on an empty list, which later loads clear or append to.
        adapter.setNewData(arrayListOf())

    }

    private fun toMemberAuditActivity(id: Int) {
        ARouter.getInstance()
            .build("/resident/ResidentMembersAuditActivity")
            .withInt("key_id_resident_member_audit", id)
            .navigation(this, 100)
    }

    private fun toVerificationActivity(id: Int) {
        ARouter.getInstance()
            .build("/home/binding/VerificationStatusActivity")
            .withInt("ID", id)
            .navigation(this, 100)
    }

    private fun initData() {
        // Triggers the onRefresh listener, which performs the first load with endRow "0".
        mBind.refreshLayout.autoRefresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the screens launched with request code 100 are handled; a cancel or
        // other result leaves the list unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            isActivityResult = true
            mBind.refreshLayout.autoRefresh()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result has to be set before finishing, otherwise it is not delivered
        if (isActivityResult) {
            // Returns this screen's own launching intent together with RESULT_OK.
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
        if (isActivityResult) {
            finish()
        }
    }
}
