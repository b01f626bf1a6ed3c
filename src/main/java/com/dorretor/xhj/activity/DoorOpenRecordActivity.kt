/*
 * Shows a paged list of door-open records with pull-to-refresh and load-more. The refresh and
 * load-more listeners call loadPage, which stores the requested page in pageIndex and asks
 * FaceModel for records. Results come back asynchronously as an OpenDoorRecordEvent, which
 * openDoorEvent handles on the main thread. That handler reads pageIndex to choose between
 * replacing and appending, so pageIndex must be set before each request goes out.
 */
package com.dorretor.xhj.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dorretor.xhj.R
import com.dorretor.xhj.adapter.DoorOpenRecordAdapter
import com.dorretor.xhj.bean.DoorOpenRecordBean
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.http.modle.FaceModel
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import app.binding.BaseRefreshBinding
import org.greenrobot.eventbus.Subscribe
import events.OpenDoorRecordEvent
import log.Logger
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DoorOpenRecordActivity : BaseActivity() {
    private lateinit var mFaceModel: FaceModel//人脸识别类
    private lateinit var mBinding: BaseRefreshBinding
    private lateinit var mRecordAdapter: DoorOpenRecordAdapter
    /**
     * Accumulates every loaded page; the adapter receives this same list after each success.
     */
    private var records: MutableList<DoorOpenRecordBean> = ArrayList()
    private var pageIndex = 1
    private var pageSize = 100

    companion object {
        private var TAG: String = DoorOpenRecordActivity::class.java.simpleName
        fun createIntent(): Intent {
            val intent = BaseActivity.createIntent(DoorOpenRecordActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_door_open_record, null, false)
        setCenterView(mBinding.root, "开门记录")
        mFaceModel = FaceModel(mContext)
        mRecordAdapter = DoorOpenRecordAdapter(ArrayList())
        mRecordAdapter.bindToRecyclerView(mBinding.recyclerView)
        mRecordAdapter.emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_empty, null)
        val emptyTextView = mRecordAdapter.emptyView.findViewById<TextView>(R.id.tv_empty_tips)
        emptyTextView.text = "暂无开门记录"
        mBinding.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        mBinding.refreshLayout.setRefreshFooter(RefreshFooterWrapper(ClassicsHeader(mContext)))
        mBinding.refreshLayout.setOnRefreshListener {
            try {
                loadPage(1)
                // The refresh spinner closes after a fixed 1000 ms delay, not when the response
                // event arrives.
                mHandler.postDelayed({ finishRefresh(it) }, 1000)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadPage(pageIndex + 1)
            mHandler.postDelayed({  finishLoadMore(it) },1000)
        }
        // Triggers the refresh listener, so page 1 is requested as soon as the screen opens.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun finishRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

    private fun finishLoadMore(it: RefreshLayout) {
        it.finishLoadMore()
    }

    private fun loadPage(current: Int) {
        pageIndex = current
        mFaceModel.getOpenDoorRecords(pageIndex, pageSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openDoorEvent(event: OpenDoorRecordEvent) {
        when (event.status) {
            2 -> {
                Logger.tag(TAG).info("开门记录：" + event.data)
                if (event.data != null) {
                    if (event.data == null) {
                        return
                    }
                    // Page 1 replaces the list so a pull-to-refresh drops older records, while any
                    // later page is appended.
                    if (pageIndex == 1) {
                        records.clear()
                        records.addAll(event.data)
                    } else {
                        records.addAll(event.data)
                    }
                    mRecordAdapter.setNewData(records)
                    hideLoading()
                }
            }
            3 -> {
                showToastyFail(event.message)
                // Rolls the page back on failure so the next load-more asks for the same page
                // again: if page 3 fails, pageIndex returns to 2 and the next load-more requests
                // 3. Page 1 is never decremented, so pageIndex stays at least 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
                hideLoading()
            }
            else -> {
            }
        }
    }

}
