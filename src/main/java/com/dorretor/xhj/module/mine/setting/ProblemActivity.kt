/*
 * Shows a paged list of common problems with pull-to-refresh and load-more, opening an item's web
 * page on tap. Each refresh or load-more calls CommunalModel.getProblemList with the current
 * endRow cursor, PAGE_SIZE and TAG. The result comes back as a GetProblemListEvent, which is
 * handled on the main thread. The handler appends rows, or replaces them when endRow was "0",
 * stores the next cursor and switches between the list and the empty view.
 */
package com.dorretor.xhj.module.mine.setting

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorretor.xhj.R
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.databinding.MineSettingProblemActivityBinding
import com.dorretor.xhj.module.communal.bean.ProblemBean
import com.dorretor.xhj.module.communal.bean.ProblemListBean
import com.dorretor.xhj.module.communal.event.GetProblemListEvent
import com.dorretor.xhj.http.modle.CommunalModel
import com.dorretor.xhj.activity.WebViewActivity
import com.dorretor.xhj.module.mine.setting.adapter.ProblemAdapter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/setting/ProblemActivity")
class ProblemActivity : BaseActivity() {

    /**
     * 分页
     */
    val PAGE_SIZE = "20"

    /**
     * Paging cursor sent with each request. "0" means first page and makes a success clear the
     * list first; after each success it holds the endRow returned by the server.
     */
    var endRow = "0"

    /**
     * 常见问题-列表bean
     */
    var problemList: MutableList<ProblemBean> = mutableListOf()

    var problemAdapter: ProblemAdapter? = null

    var communalModel: CommunalModel? = null

    var mBind: MineSettingProblemActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.mine_setting_problem_activity, null, false)
        mBind?.run {
            setCenterView(root, getString(R.string.mine_setting_problem_text))
        }

        initUI()
    }

    fun initUI() {
        mBind!!.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // The footer wraps a ClassicsHeader; -1 and -2 are the Android LayoutParams values for
        // match_parent width and wrap_content height.
        mBind!!.refreshLayout.setRefreshFooter(RefreshFooterWrapper(ClassicsHeader(mContext)), -1, -2)
        mBind!!.refreshLayout.setOnRefreshListener {
            // Resetting to "0" before the request is what makes the success branch replace rather
            // than append; the spinner is closed after a fixed REFRESH_LOAD_TIME, not when the
            // response arrives.
            endRow = "0"
            initData(endRow)
            Handler().postDelayed({ it.finishRefresh() }, REFRESH_LOAD_TIME.toLong())
        }
        mBind!!.refreshLayout.setOnLoadMoreListener {
            Handler().postDelayed({ it.finishLoadMore() }, REFRESH_LOAD_TIME.toLong())
            // Sends the cursor left by the last success, so the next page follows on from the rows
            // already shown.
            initData(endRow)
        }

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBind!!.recyclerView.layoutManager = linearLayoutManager
        problemAdapter = ProblemAdapter(mContext, problemList)
        mBind!!.recyclerView.adapter = problemAdapter
        problemAdapter!!.setOnItemClickListener { adapter, view, position ->
            val tag = view.tag
            // The clicked row's ProblemBean is read from the view tag; rows without an h5Url do
            // nothing.
            if (tag != null && tag is ProblemBean) {
                val item = tag
                if (!TextUtils.isEmpty(item.h5Url)) {
                    jumpActivity(WebViewActivity.makeRouterBuilder(getString(R.string.mine_setting_problem_text), item.h5Url, false))
                }
            }
        }

        // Triggers the refresh listener above, which performs the first load.
        mBind!!.refreshLayout.autoRefresh()
    }

    private fun initData(endRow: String?) {
        if (communalModel == null) {
            // Created lazily with the application context and then reused for every page.
            communalModel = CommunalModel(mContext.applicationContext)
        }
        communalModel!!.getProblemList(endRow, PAGE_SIZE, TAG)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Consumes ACTION_DOWN when isFastDoubleClick reports a quick repeat, so child views
            // never see that press start.
            if (isFastDoubleClick()) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetProblemListEvent(event: GetProblemListEvent) {
        // Events carrying another request tag are ignored, so only responses to this screen's
        // requests change its list.
        if (event.requestTag != TAG) {
            return
        }

        // 2: request succeeded, 3: request failed
        when (event.what) {
            2 -> {
                // Example: a refresh sends "0", so the list is cleared, 20 rows are added and the
                // returned endRow, say "20", is stored; the next load-more sends "20" and appends.
                if (endRow == "0") {
                    problemList!!.clear()
                }
                endRow = (event.data as ProblemListBean).endRow
                val list = (event.data as ProblemListBean).list
                problemList!!.addAll(list)
                if (problemAdapter != null) {
                    problemAdapter!!.setNewData(problemList)
                }
                if (problemList.size == 0) {
                    mBind!!.recyclerView.visibility = View.GONE
                    mBind!!.llEmpty.visibility = View.VISIBLE
                } else {
                    mBind!!.recyclerView.visibility = View.VISIBLE
                    mBind!!.llEmpty.visibility = View.GONE
                }
            }

            // On failure the rows already loaded stay; only the empty view is shown if nothing was
            // ever loaded.
            3 -> {
                if (problemList.size == 0) {
                    mBind!!.recyclerView.visibility = View.GONE
                    mBind!!.llEmpty.visibility = View.VISIBLE
                } else {
                    mBind!!.recyclerView.visibility = View.VISIBLE
                    mBind!!.llEmpty.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Class simple name, passed as the request tag and compared in onGetProblemListEvent.
         */
        var TAG = ProblemActivity::class.simpleName
        const val REFRESH_LOAD_TIME = 1500

        @JvmStatic
        fun makeRouterBuilder(): Postcard {
            // The path must match the @Route on this class for navigation to reach it.
            return ARouter.getInstance().build("/mine/setting/ProblemActivity")
        }
    }

}
