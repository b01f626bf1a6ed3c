/*
 * Routes home-menu taps to their targets. Most methods test whether a MenuBean is one particular
 * entry, matching on authority type, on the menu code compared case-insensitively, or on the
 * resource-localized name, and return true when it is. A match can send the user to login, show a
 * dialog or toast, or request permissions and launch the target only inside the success callback.
 * Login state comes from AccountMMKV, and house binding from HouseUsingMMKV and HouseMemoryCache.
 * Every permission failure callback is empty.
 */
package com.dorretor.xhj.utils

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dorretor.framework.commonutils.ToastUtils
import com.dorretor.framework.utils.PermissionsUtils
import com.dorretor.framework.utils.PermissionsUtils.PermissionsCallback
import permission.HousekeeperCaller
import com.dorretor.xhj.R
import com.dorretor.xhj.activity.BaseMenuActivity
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.router.RouterActionJump
import com.dorretor.xhj.bean.MenuBean
import com.dorretor.xhj.module.communal.view.activity.LoginWebActivity
import com.dorretor.xhj.module.communal.view.activity.WebAppActivity
import com.dorretor.xhj.module.communal.view.activity.WebViewActivity
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean
import com.dorretor.xhj.module.mine.account.utils.AccountMMKV
import java.util.Locale

object ActionMenuJumpUtils {

    private val TAG = ActionMenuJumpUtils::class.java.simpleName

    /**
     * An authorityType of 3 shows the building dialog, and the returned flag reports whether that
     * happened.
     */
    fun jumpBuilding(bean: MenuBean, baseActivity: BaseActivity): Boolean {
        val declare = bean.authorityType == 3
        if (declare) {
            baseActivity.showBuildingDialog()
        }
        return declare
    }

    /**
     * The activity serves as both host and JumpYouzan handler, with jumpType fixed at 2 and login
     * required up front.
     */
    fun jumpShopHomePage(bean: MenuBean, activity: BaseMenuActivity): Boolean {
        return jumpShopPage(bean, activity, activity, 2)
    }

    /**
     * Skips the up-front login check, so a logged-out user first gets the location prompt and is
     * sent to login only from its success callback.
     */
    fun jumpShopByH5(bean: MenuBean, activity: BaseActivity, jumpYouzan: JumpYouzan, jumpType: Int): Boolean {
        return jumpShopPage(bean, activity, jumpYouzan, jumpType, true);
    }

    fun jumpShopPage(bean: MenuBean, activity: BaseActivity, jumpYouzan: JumpYouzan, jumpType: Int): Boolean {
        return jumpShopPage(bean, activity, jumpYouzan, jumpType, false);
    }

    fun jumpShopPage(bean: MenuBean, activity: BaseActivity, jumpYouzan: JumpYouzan, jumpType: Int, isNotVerifyLogin: Boolean): Boolean {
        // When login is required and missing, this returns true before the menu code is compared,
        // so any entry counts as handled.
        if (!AccountMMKV.isLogin() && !isNotVerifyLogin) {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
            return true
        }
        // A null menuCode compares as null, so the result is false. Locale.ROOT keeps case mapping
        // independent of the device language.
        val declare =
            MENU_CODE_COMMUNITY_MALL.lowercase(Locale.ROOT) == bean.menuCode?.lowercase(
                Locale.ROOT
            )
        if (declare) {
            // The method returns right after this request starts, and the Youzan hand-off happens
            // later, only if location is granted.
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: List<String?>?, all: Boolean) {
                    // Checked again because the isNotVerifyLogin path never tested login before
                    // asking for permission.
                    if (!AccountMMKV.isLogin()) {
                        RouterActionJump.jumpActivity((activity as Activity), LoginWebActivity.makeRouterBuilder())
                        return
                    }
                    // The page title is the mall tab string, and the entry's h5Url is passed on as
                    // the original URL.
                    jumpYouzan.requestYouzan(activity.getString(R.string.main_tab_mall), jumpType, bean.h5Url)
                }

                // Denial does nothing, even though the caller has already been told the entry was
                // handled.
                override fun onFail(
                    permissions: List<String?>,
                    message: String,
                    isExits: Boolean
                ) {

                }
            })

        }
        return declare
    }

    /**
     * 管家
     */
    fun callGuanjia(bean: MenuBean, activity: BaseActivity): Boolean {
        // Only MENU_CODE_CALL_HOUSEKEEPER matches here, not the _1 variant.
        val declare = MENU_CODE_CALL_HOUSEKEEPER.lowercase(Locale.ROOT) == bean.menuCode?.lowercase(
            Locale.ROOT
        )
        if (declare) {
            // The checks run in this order: login, then bound house, then cached housekeeper data,
            // then its mobile number. The first check that fails decides the outcome.
            if (!AccountMMKV.isLogin()) {
                activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
            } else if (HouseUsingMMKV.isBindHouse()) {
                // With no cached housekeeper, the user gets the "no butler" toast rather than a
                // call.
                if (HouseMemoryCache.houseKeeperBean != null) {
                    if (HouseMemoryCache.houseKeeperBean!!.resultTemp.mobile != null) {
                        /** 拨打管家电话 */
                        HousekeeperCaller.callPhone(
                            HouseMemoryCache.houseKeeperBean!!.resultTemp.mobile!!,
                            activity as Activity
                        )
                    } else {
                        // This message is a literal, not a string resource, so it is not
                        // localized.
                        ToastUtils.showShort(activity, "管家未绑定手机号")
                    }
                } else {
                    ToastUtils.showShort(activity, R.string.you_not_have_butler)
                }
            } else {
                // A logged-in user without a bound house is asked to bind one.
                activity.showBindingDialog()
            }
        }
        return declare
    }

    /**
     * 社区充电 获取定位权限后跳转
     */
    fun sheQuChongDian(bean: MenuBean, activity: BaseActivity): Boolean {

        // Matches by display name, so bean.name must equal this resource string exactly in the
        // current language. Returns true as soon as permission is requested.
        if (AppApplication.getApp().getString(R.string.menu_name_chogndian) == bean.name) {
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    // Any success callback opens the entry, whether or not `all` is set.
                    jumpMenu(bean, activity as Activity)
                }

                override fun onFail(
                    permissions: MutableList<String?>,
                    message: String,
                    isExits: Boolean
                ) {

                }
            })
            return true
        }
        return false
    }

    /**
     * 社区饮水机 获取定位权限后跳转
     */
    fun jumpSheQuShuiji(bean: MenuBean, activity: FragmentActivity): Boolean {

        // Same matching as the mall check: lowercase codes, and a null code never matches.
        val declare =
            MENU_CODE_COMMUNITY_WATER_MACHINE.lowercase(Locale.ROOT) == bean.menuCode?.lowercase(
                Locale.ROOT
            )
        if (declare) {
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    // Routed generically through jumpMenu, without the login check the mall and
                    // housekeeper entries do.
                    jumpMenu(bean, activity as Activity)
                }

                override fun onFail(
                    permissions: MutableList<String?>?,
                    message: String?,
                    isExits: Boolean
                ) {

                }
            })
        }
        return declare
    }

    /**
     * 社区家政 获取权限后跳转
     */
    fun jumpSheQuJiaZheng(bean: MenuBean, activity: FragmentActivity): Boolean {

        val declare =
            MENU_CODE_HOUSEKEEPING.lowercase(Locale.ROOT) == bean.menuCode?.lowercase(
                Locale.ROOT
            )
        if (declare) {
            // This uses a permission set different from plain location, and the entry opens only
            // when every permission requested is granted.
            PermissionsUtils.requestJiazhengPermission(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    if (all) {
                        jumpMenu(bean, activity as Activity)
                    }
                }

                override fun onFail(
                    permissions: MutableList<String?>?,
                    message: String?,
                    isExits: Boolean
                ) {

                }
            })
        }
        return declare
    }

    /**
     * 社区家政
     */
    fun jumpJiaZheng(url: String, activity: BaseActivity) {
        // Logged-out users go straight to login without a permission prompt. Logged-in users need
        // location fully granted before the page opens under a fixed title.
        if (AccountMMKV.isLogin()) {
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    if (all) {
                        activity.jumpActivity(
                            WebAppActivity.makeRouterBuilder("社区家政", url)
                        )
                    }
                }

                override fun onFail(
                    permissions: MutableList<String?>,
                    message: String,
                    isExits: Boolean
                ) {

                }
            })
        } else {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
        }
    }

    /**
     * Like the single-URL overload, but it appends the original address as an encoded jumpUrl
     * parameter.
     */
    fun jumpJiaZheng(url: String, originalUrl: String, activity: BaseActivity) {
        if (AccountMMKV.isLogin()) {
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    if (all) {
                        activity.jumpActivity(
                            WebAppActivity.makeRouterBuilder(
                                "社区家政",
                                url + "&jumpUrl=" + Uri.encode(originalUrl)
                            )
                        )
                    }
                }

                override fun onFail(
                    permissions: MutableList<String?>,
                    message: String,
                    isExits: Boolean
                ) {

                }
            })
        } else {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
        }
    }

    /**
     * 社区家政
     */
    fun jumpJiaZheng(bean: TreaSureBean, activity: BaseActivity) {
        // Same login-then-location gate, but opens WebViewActivity using the treasure bean's
        // pushRemark, linkUrl and systemCode.
        if (AccountMMKV.isLogin()) {
            PermissionsUtils.requestCurrentLocation(activity as Activity, object : PermissionsCallback {
                override fun onSuccess(permissions: MutableList<String?>?, all: Boolean) {
                    if (all) {
                        activity.jumpActivity(
                            WebViewActivity.makeRouterBuilderBaoWu(
                                bean.pushRemark,
                                bean.linkUrl,
                                bean.systemCode
                            )
                        )
                    }
                }

                override fun onFail(
                    permissions: MutableList<String?>,
                    message: String,
                    isExits: Boolean
                ) {

                }
            })
        } else {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
        }
    }

    /**
     * 是否为智慧食堂菜单
     */
    fun isZhiHuiShiTang(menuName: String?): Boolean {
        // Compares against the localized name resource, so a null or differently worded name
        // returns false.
        val string = AppApplication.getApp().getString(R.string.menu_name_zhihuishitang)
        if (string == menuName) {
            return true
        }
        return false
    }


    private fun jumpMenu(bean: MenuBean, activity: Activity) {
        // Forwards the bean's fields to the router, with the numeric id turned into a string.
        RouterActionJump.actionJump(
            activity, bean.id.toString(), bean.androidActivity, bean.authorityType,
            bean.clientType, bean.name, bean.h5Url, false, bean.extraParameter
        )
    }

    // 物业报事
    const val MENU_CODE_PROPERTY_REPORT = "property_report"

    // 社区玩乐
    const val MENU_CODE_COMMUNITY_TOURISM = "community_tourism"

    // 更多
    const val MENU_CODE_SEE_MORE = "see_more"

    // 社区家政
    const val MENU_CODE_COMMUNITY_HOUSEKEEPING = "community_housekeeping"

    /**
     * Holds the same string as MENU_CODE_COMMUNITY_HOUSEKEEPING, and jumpSheQuJiaZheng compares
     * against this one.
     */
    const val MENU_CODE_HOUSEKEEPING = "community_housekeeping"

    // 社区康养
    const val MENU_CODE_COMMUNITY_RETIREMENT = "community_retirement"

    // 物业缴费
    const val MENU_CODE_PROPERTY_PAY = "property_pay"

    // 智慧通行
    const val MENU_CODE_INTELLIGENT_TRAFFIC = "intelligent_traffic"

    // 报修服务
    const val MENU_CODE_PROPERTY_REPAIRS = "property_repairs"

    // 投诉建议
    const val MENU_CODE_PROPERTY_COMPLAINT = "property_complaint"

    // 联系管家
    const val MENU_CODE_CALL_HOUSEKEEPER = "call_housekeeper"
    const val MENU_CODE_CALL_HOUSEKEEPER_1 = "call_housekeeper_1"

    // 社区饮用水机
    const val MENU_CODE_COMMUNITY_WATER_MACHINE = "community_water_machine"

    // 社区商城
    const val MENU_CODE_COMMUNITY_MALL = "community_mall"

    const val MENU_CODE_CD_240508_00001 = "CD-240508-00001"

    // 社区洗衣
    const val MENU_CODE_COMMUNITY_LAUNDRY = "community_laundry"


    // 酒店
    const val MENU_CODE_COMMUNITY_HOTEL = "community_hotel"

    // 智慧食堂
    const val MENU_CODE_SMART_CANTEEN = "smart_canteen"
}
