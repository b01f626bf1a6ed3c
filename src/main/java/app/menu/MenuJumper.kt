package app.menu

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import binding.BindingUtil
import housekeeper.HousekeeperStore
import util.ToastUtil
import permission.HousekeeperCaller
import permission.PermissionUtils
import com.dorretor.xhj.R
import com.dorretor.xhj.activity.BaseMenuActivity
import com.dorretor.xhj.activity.LoginWebActivity
import com.dorretor.xhj.activity.WebAppActivity
import com.dorretor.xhj.bean.MenuBean
import com.dorretor.xhj.common.base.AppApplication
import com.dorretor.xhj.common.base.BaseActivity
import com.dorretor.xhj.common.router.RouterActionJump
import java.util.Locale

/**
 * Routes menu entries to the matching screens.
 */
object MenuJumper {

    /** Callers in both languages write `.instance`; Java's `INSTANCE` works as well. */
    @JvmField
    val instance = this
    private val tag = MenuJumper::class.java.simpleName

    /**
     * Hands the menu entry over to [RouterActionJump]
     */
    private fun routeMenu(bean: MenuBean, activity: Activity) {
        RouterActionJump.routeAction(
            activity, bean.id.toString(), bean.androidActivity,
            bean.authorityType, bean.clientType, bean.name, bean.h5Url, false, bean.extraParameter
        )
    }

    /**
     * Handle call housekeeper
     *
     * @return True, if this menu is a housekeeper menu
     */
    fun handleHousekeeper(bean: MenuBean, activity: BaseActivity): Boolean {
        // Determine if the housekeeper menu is clicked
        val menuCode = bean.menuCode ?: return false
        val targetMenuCode = "call_housekeeper"
        // Locale.ROOT keeps the case-insensitive match stable on devices with locale-specific case
        // rules.
        if (targetMenuCode.lowercase(Locale.ROOT) != menuCode.lowercase(Locale.ROOT)
        ) {
            return false
        }

        // Every branch below returns true, so a matched entry is consumed even when nothing opens.
        if (!AccountCache.isLoggedIn()) {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
        } else if (BindingUtil.isBound()) {
            val store = HousekeeperStore
            if (store.getHouseKeeperBean() != null) {
                val mobile: String? = store.getHouseKeeperBean()!!.resultTemp.mobile
                // With no mobile number, a toast is shown instead of a call.
                if (mobile != null) {
                    HousekeeperCaller.callPhone(mobile, activity)
                } else {
                    ToastUtil.show(activity, "管家未绑定手机号")
                }
            } else {
                ToastUtil.show(activity, activity.getString(R.string.no_housekeeper))
            }
        } else {
            activity.showBindingDialog()
        }
        return true

    }

    fun matchesAppName(s: String): Boolean {
        // Exact, case-sensitive match against the localized app name.
        if (AppApplication.getApp().getString(R.string.app_name) == s) {
            return true
        }
        return false
    }

    fun handleBuilding(bean: MenuBean, activity: BaseActivity): Boolean {
        // Only authorityType 3 is consumed; other values return false so the caller can keep
        // dispatching.
        if (bean.authorityType == 3) {
            activity.showBuildingDialog()
            return true
        }
        return false
    }

    /**
     * Opens the community housekeeping web page once permissions are granted.
     * Requires a logged-in user.
     */
    fun openCommunityWeb(url: String, originalUrl: String, activity: BaseActivity) {
        // A logged-out user goes to login and no permission request is made.
        if (AccountCache.isLoggedIn()) {
            PermissionUtils.requestPermissions(activity, CommunityWebCallback(url, originalUrl, activity))
        } else {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
        }
    }

    private class CommunityWebCallback(
        private val url: String,
        private val originalUrl: String,
        private val activity: BaseActivity
    ) : PermissionUtils.PermissionCallback {

        override fun onDenied(permissions: List<String>, message: String, never: Boolean) {
            // Not providing prompts
        }

        override fun onGranted(permissions: List<String>, all: Boolean) {
            // Nothing opens unless all is true.
            if (all) {
                // url must already contain a query string because '&' is appended; encoding keeps
                // originalUrl in one parameter, e.g. "a?b=1" becomes "a%3Fb%3D1".
                val targetUrl = "$url&jumpUrl=${Uri.encode(originalUrl)}"
                activity.jumpActivity(
                    WebAppActivity.makeRouterBuilder(
                        "社区家政",
                        targetUrl
                    )
                )
            }
        }
    }

    /**
     * Handle clicking on the community housekeeping menu
     */
    fun handleCommunityHousekeeping(bean: MenuBean, activity: FragmentActivity): Boolean {
        val menuCode = bean.menuCode ?: return false
        // community housekeeping page
        val housekeepingMenuCode = "community_housekeeping"
        if (housekeepingMenuCode.lowercase(Locale.ROOT) == menuCode.lowercase(Locale.ROOT)) {
            // Returns true at once; routing waits for onGranted with all true.
            PermissionUtils.requestHousekeepingPermissions(activity, HousekeepingPermissionCallback(bean, activity))
            return true
        }
        return false
    }

    private class HousekeepingPermissionCallback(
        private val bean: MenuBean,
        private val activity: FragmentActivity
    ) : PermissionUtils.PermissionCallback {

        override fun onDenied(permissions: List<String>, message: String, never: Boolean) {}

        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) routeMenu(bean, activity)
        }
    }

    /**
     * Handle clicking on the community water machine menu
     */
    fun handleWaterMachine(bean: MenuBean, activity: FragmentActivity): Boolean {
        val menuCode = bean.menuCode ?: return false
        val waterMachineMenuCode = "community_water_machine"
        if (waterMachineMenuCode.lowercase(Locale.ROOT) == menuCode.lowercase(Locale.ROOT)) {
            // Returns true at once; routing happens in the callback.
            PermissionUtils.requestPermissions(activity, WaterMachinePermissionCallback(bean, activity))
            return true
        }
        return false
    }

    private class WaterMachinePermissionCallback(
        private val bean: MenuBean,
        private val activity: FragmentActivity
    ) : PermissionUtils.PermissionCallback {

        override fun onDenied(permissions: List<String>, message: String, never: Boolean) {}

        override fun onGranted(permissions: List<String>, all: Boolean) {
            // Routes whether or not every permission was granted
            routeMenu(bean, activity)
        }
    }

    fun jumpMallStrict(
        bean: MenuBean,
        activity: BaseActivity,
        jumpYouzan: YouzanListener,
        requestCode: Int
    ): Boolean {
        // canVisitor is true here, so logged-out users still reach the menu-code check.
        return handleMall(bean, activity, jumpYouzan, requestCode, true)
    }

    fun jumpMall(bean: MenuBean, activity: BaseMenuActivity): Boolean {
        // The activity acts as its own YouzanListener, with request code 2.
        return jumpMallOptional(bean, activity, activity, 2)
    }

    /**
     * Handles the mall menu entry; a user who is not logged in is sent to the login page.
     *
     * @param bean menu entry
     * @param activity current Activity
     */
    fun jumpMallOptional(
        bean: MenuBean,
        activity: BaseActivity,
        jumpYouzan: YouzanListener,
        requestCode: Int
    ): Boolean {
        // canVisitor is false, so a logged-out user is sent to login and true is returned for any
        // entry.
        return handleMall(bean, activity, jumpYouzan, requestCode, false)
    }

    /**
     * Handle Mall Access
     *
     * @return True, a mall menu
     */
    fun handleMall(
        bean: MenuBean,
        activity: BaseActivity,
        jumpYouzan: YouzanListener,
        requestCode: Int,
        canVisitor: Boolean
    ): Boolean {

        // This returns true before the menu code is checked, so non-mall entries are consumed too.
        if (!AccountCache.isLoggedIn() && !canVisitor) {
            activity.jumpActivity(LoginWebActivity.makeRouterBuilder())
            return true
        }
        // 判断 community mall
        val menuCode = bean.menuCode ?: return false
        val targetMenuCode = "community_mall"
        if (targetMenuCode.lowercase(Locale.ROOT) != menuCode.lowercase(Locale.ROOT)) {
            return false
        }

        // A logged-out visitor who reaches the mall entry is still sent to login, here through
        // launchIntent.
        if (!AccountCache.isLoggedIn()) {
            RouterActionJump.launchIntent(activity, LoginWebActivity.makeRouterBuilder())
            return true
        }
        // define title
        val title = activity.getString(R.string.main_tab_mall)
        jumpYouzan.requestYouzan(
            title,
            requestCode,
            bean.h5Url
        )
        return true
    }

    /**
     * Handles the menu entry whose name matches a fixed string resource
     */
    fun handleNamedMenu(bean: MenuBean, activity: BaseActivity): Boolean {
        // Matched by display name against a localized string, not by menu code.
        if (AppApplication.getApp().getString(R.string.my_order) == bean.name) {
            PermissionUtils.requestPermissions(activity, MallPermissionCallback(bean, activity))
            return true
        }
        return false
    }

    /**
     * Routes the menu entry once the permission request has been granted
     */
    private class MallPermissionCallback(
        private val bean: MenuBean,
        private val activity: BaseActivity
    ) : PermissionUtils.PermissionCallback {

        override fun onGranted(permissions: List<String>, all: Boolean) {
            // Routes whatever all reports.
            routeMenu(bean, activity)
        }

        override fun onDenied(permissions: List<String>, message: String, never: Boolean) {}
    }
}
