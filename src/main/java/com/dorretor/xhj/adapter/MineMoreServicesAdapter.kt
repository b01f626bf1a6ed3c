/*
 * Binds the rows of the "more services" list on MineFragment and routes each row's click by its
 * type constant. convert sets the icon and title, shows a count badge only on the TYPE_HOUSE_BING
 * row, and attaches a click handler. That handler opens a screen, shows the fragment's share
 * sheet, or calls checkLogin. checkLogin first writes the intended destination to JumpCache, then
 * opens the house or car screen when a stored account has a token, and otherwise opens
 * AccountStartActivity. The companion builds two shared row lists once: a five-row list and a
 * six-row list that adds the house-members row.
 */
package com.dorretor.xhj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorretor.framework.listener.OnClickFastListener
import com.dorretor.xhj.R
import com.dorretor.xhj.bean.MineMoreServiceBean
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.module.mine.MineFragment
import com.dorretor.xhj.bean.AccountJumpBean
import app.menu.JumpCache
import app.menu.AccountCache
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity
import com.dorretor.xhj.module.mine.car.view.activity.MineCarActivity
import com.dorretor.xhj.module.mine.feedback.view.activity.FeedbackActivity
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity
import com.dorretor.xhj.module.mine.setting.SettingActivity
import com.dorretor.xhj.module.resident.activity.ResidentMembersActivity
import com.umeng.analytics.MobclickAgent

class MineMoreServicesAdapter : BaseQuickAdapter<MineMoreServiceBean, BaseViewHolder> {
    /**
     * The fragment must already be attached to a BaseActivity, because the cast of its activity
     * throws if that is null or of another type; mActivity then stays fixed for the adapter's
     * life.
     */
    internal constructor(data: List<MineMoreServiceBean>?, fragment: MineFragment) : super(R.layout.item_mine_more_services, data) {
        this.mMineFragment = fragment;
        this.mActivity = fragment.activity as BaseActivity;
    }

    var mMineFragment: MineFragment
    var mActivity: BaseActivity

    override fun convert(helper: BaseViewHolder, item: MineMoreServiceBean) {
        helper.setImageResource(R.id.iconIv, item.iconRes)
        helper.setText(R.id.titleTv, item.title);
        // Rows are recycled, so every branch sets the badge visibility explicitly; without the
        // else branch, a reused row could keep a count from an earlier house-members row. An
        // auditNumber of 0 hides the badge, and 3 shows the text "3".
        if (item.type == TYPE_HOUSE_BING) {
            if (mMineFragment.auditNumber == 0) {
                helper.getView<TextView>(R.id.auditNumberTv).setVisibility(View.GONE)
            } else {
                helper.getView<TextView>(R.id.auditNumberTv).setVisibility(View.VISIBLE)
                helper.getView<TextView>(R.id.auditNumberTv).setText(mMineFragment.auditNumber.toString())
            }
        }else{
            helper.getView<TextView>(R.id.auditNumberTv).setVisibility(View.GONE)
        }
        helper.itemView.setOnClickListener(object : OnClickFastListener(1000) {
            override fun onFastClick(v: View?) {
                when (item.type) {
                    // Feedback checks login through AccountCache.isLoggedIn, while the house and
                    // car rows go through checkLogin, which tests the loaded account for a token
                    // instead.
                    TYPE_FEEDBACK -> {
                        if (AccountCache.isLoggedIn()){
                            mActivity.jumpActivity(FeedbackActivity.makeRouterBuilder());
                        }else{
                            mActivity.jumpActivity(AccountStartActivity.makeRouterBuilder())
                        }
                    }
                    TYPE_SHARE_TO_FRIEND -> {
                        mMineFragment.showShareBottomSheet();
                        MobclickAgent.onEvent(mActivity, "click_app_share")
                    }
                    TYPE_MY_HOUSE -> {
                        checkLogin(item.type)
                        MobclickAgent.onEvent(mActivity, "click_my_house")
                    }
                    TYPE_MY_CAR -> {
                        checkLogin(item.type)
                    }
                    TYPE_HOUSE_BING -> {
                        mActivity.jumpActivity(ResidentMembersActivity.makeRouterBuilder());
                    }
                    TYPE_SETTING -> {
                        mActivity.jumpActivity(SettingActivity.makeRouterBuilder());
                        MobclickAgent.onEvent(mActivity, "click_setting")
                    }
                }
            }

        })
    }


    /**
     * Only TYPE_MY_HOUSE and TYPE_MY_CAR fill targetActivity; any other type saves a bean with no
     * target and, when logged in, opens nothing.
     */
    fun checkLogin(type: Int) {
        var bean = AccountJumpBean()
        when (type) {
            TYPE_MY_HOUSE -> {
                bean.targetActivity = "MineHouseActivity"
                bean.isNeedBindHouse = true
            }
            TYPE_MY_CAR -> {
                bean.targetActivity = "MineCarActivity"
            }
        }
        bean.clientType = "native"
        bean.title = ""
        bean.h5Url = ""
        bean.extraParameter = ""
        // The jump info is saved before the login test, so it is already in JumpCache when the
        // account screen opens; on the logged-in path it is cleaned at once because the target is
        // opened directly.
        JumpCache.saveJumpInfo(bean)
        var accountBean = AccountCache.loadAccount()
        if (accountBean != null && accountBean.isExistToken) {
            when (type) {
                TYPE_MY_HOUSE -> {
                    JumpCache.clean()
                    mActivity.jumpActivity(MineHouseActivity.makeRouterBuilder())
                }
                TYPE_MY_CAR -> {
                    JumpCache.clean()
                    mActivity.jumpActivity(MineCarActivity.makeRouterBuilder());
                }
            }
        } else {
            mActivity.jumpActivity(AccountStartActivity.makeRouterBuilder());
        }
    }

    companion object {
        const val TYPE_FEEDBACK = 0;
        const val TYPE_SHARE_TO_FRIEND = 1;
        const val TYPE_MY_HOUSE = 2;
        const val TYPE_MY_CAR = 3;
        const val TYPE_HOUSE_BING = 4;
        const val TYPE_SETTING = 5;

        /**
         * Shared by every adapter instance and filled once in the companion init; both lists hold
         * the same bean objects, so a change to one bean shows in both lists.
         */
        var nonOwnerList: MutableList<MineMoreServiceBean> = mutableListOf<MineMoreServiceBean>();
        var ownerList: MutableList<MineMoreServiceBean> = mutableListOf<MineMoreServiceBean>();

        /**
         * The title is read through AppApplication.getApp() when the companion is first
         * initialised, so the application must exist before the lists or beans are first touched.
         */
        val feedback = MineMoreServiceBean(
                R.mipmap.mine_feedback_icon,
                AppApplication.getApp().getString(R.string.mine_feedback_title_text),
                TYPE_FEEDBACK)
        val myShare = MineMoreServiceBean(R.mipmap.mine_recommend_sharing_icon, "分享推荐", TYPE_SHARE_TO_FRIEND);
        val myHouse = MineMoreServiceBean(R.mipmap.mine_my_house_icon, "我的房屋", TYPE_MY_HOUSE);
        val myCar = MineMoreServiceBean(R.mipmap.mine_my_car_icon, "我的车辆", TYPE_MY_CAR);
        val houseBing = MineMoreServiceBean(R.mipmap.mine_house_person, "住户成员", TYPE_HOUSE_BING);
        val mySetting = MineMoreServiceBean(R.mipmap.mine_my_set_icon, "我的设置", TYPE_SETTING);

        /**
         * The add order is the display order; the second list differs only by houseBing placed
         * before the settings row, giving 6 rows against 5.
         */
        init {
            //非业主
            nonOwnerList.add(feedback)
            nonOwnerList.add(myShare)
            nonOwnerList.add(myHouse)
            nonOwnerList.add(myCar)
            nonOwnerList.add(mySetting)
            //业主
            ownerList.add(feedback);
            ownerList.add(myShare);
            ownerList.add(myHouse);
            ownerList.add(myCar);
            ownerList.add(houseBing);
            ownerList.add(mySetting);
        }

    }
}
