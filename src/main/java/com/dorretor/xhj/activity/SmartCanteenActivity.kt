/*
 * Lists the child entries of a MenuBean passed in the intent and, on a tap, fetches that entry's
 * details through CategoryModel. onCreate must call initRecyclerView before showChildMenus,
 * because initRecyclerView is where menuBean and targetActivity are read from the MENU_BEAN extra.
 * Responses arrive as menu events, and only those tagged with this class's TAG are handled. A
 * successful response with an extraParameter opens WebViewActivity.
 */
package com.dorretor.xhj.activity

import com.dorretor.xhj.adapter.SmartCanteenAdapter as MenuAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.dorretor.business.base.ActivityStack
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.MenuBean
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.http.modle.CategoryModel
import app.binding.RecyclerBinding
import org.greenrobot.eventbus.Subscribe
import event.GetMenuEvent as MenuEvent
import log.Logger
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class SmartCanteenActivity : BaseActivity() {
    lateinit var categoryModel: CategoryModel
    lateinit var mAdapter: MenuAdapter
    lateinit var mBind: RecyclerBinding
    var menuBean: MenuBean? = null
    var targetActivity: String? = null
    companion object {
        private val TAG: String = SmartCanteenActivity::class.java.simpleName
        const val CANTEEN_LIST = "canteen_list"
        const val MENU_BEAN = "menu_bean"
        const val ACCESS_TOKEN = "accesstoken"
        fun getTag(): String {
            return TAG
        }

        /**
         * The intent is built against the top activity from ActivityStack, not a context passed
         * in, and the bean travels as a Serializable extra.
         */
        fun makeRouterBuilder(bean: MenuBean): Intent {
            val intent = Intent(ActivityStack.getInstance().topActivity, SmartCanteenActivity::class.java)
            intent.putExtra(MENU_BEAN, bean)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.activity_smart_canteen, null, false)
        setCenterView(mBind.root, getString(R.string.smart_canteen))
        categoryModel = CategoryModel(applicationContext)
        initRecyclerView()
        showChildMenus()
    }

    /**
     * With no bean or no children, an empty list is set so the adapter shows no entries.
     */
    private fun showChildMenus() {
        if (menuBean != null && menuBean!!.children != null) {
            mAdapter.setNewData(menuBean!!.children)
        } else {
            mAdapter.setNewData(ArrayList())
        }
    }

    private fun initRecyclerView() {
        mAdapter = MenuAdapter(ArrayList())

        mAdapter.bindToRecyclerView(mBind.list)
        mBind.list.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        val menu: Serializable? = intent.getSerializableExtra(MENU_BEAN)
        if (menu != null) {
            menuBean = menu as MenuBean?
            targetActivity = menuBean!!.androidActivity
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val menuItem: MenuBean = mAdapter.getItem(position) as MenuBean
            // Passes getTag() with the request so onGetMenuEvent can match the response to this
            // screen.
            categoryModel.loadMenu(menuItem.id.toString(), getTag())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMenuEvent(event: MenuEvent) {
        // Events with any other tag belong to other users of CategoryModel and are ignored.
        if (event.tag == TAG) {
            when (event.status) {
                // Status 1 marks a request in progress, 2 a success and 3 a failure.
                1 -> { showLoading() }
                2 -> {
                    hideLoading()
                    val mMenu: MenuBean = event.data as MenuBean
                    Logger.tag(TAG).info("智慧食堂信息: $mMenu")
                    targetActivity = mMenu.androidActivity
                    // Only entries with a non-empty extraParameter open the web view; otherwise a
                    // success just updates targetActivity.
                    if (!TextUtils.isEmpty(mMenu.extraParameter)) {
                        val menu: String? = mMenu.extraParameter
                        // The parameter is logged masked, not in full.
                        Logger.tag(TAG).info("accessToken: ***")
                        val intent = Intent(ActivityStack.getInstance().topActivity, WebViewActivity::class.java)
                        intent.putExtra("title", mMenu.name)
                        intent.putExtra("url", mMenu.h5Url)
                        intent.putExtra("share", false)
                        // The androidActivity value from the response goes under "resetHeader",
                        // and extraParameter goes under "result_entity".
                        intent.putExtra("resetHeader", targetActivity)
                        intent.putExtra("result_entity", menu)
                        startActivity(intent)
                    }
                }
                3 -> {
                    hideLoading()
                    showToastyFail(event.error)
                    Logger.tag(TAG).info("请求菜单信息失败。" + event.error)
                }
                else -> {
                }
            }
        }
    }
}
