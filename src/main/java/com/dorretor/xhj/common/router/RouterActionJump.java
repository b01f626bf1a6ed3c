/*
 * Opens the screen for a menu entry, gated by login and house binding. routeAction checks the
 * verifyLogin level and records the pending target in JumpCache when login or binding may
 * interrupt. Otherwise it passes an intent from buildRouterIntent to launchIntent.
 * buildRouterIntent sends clientType "h5" to WebViewActivity and other entries through
 * buildTargetIntent, which maps a target name to an activity. It then copies the entries of the
 * extraParameter JSON onto the intent as extras. launchIntent hands off to
 * BaseActivity.jumpActivity when it can and otherwise starts the intent itself.
 */
package com.dorretor.xhj.common.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SmartTrafficActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.bean.AccountJumpBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Map;

import adapter.MapTypeAdapter;

import app.menu.AccountCache;
import app.menu.JumpCache;

import binding.BindingUtil;

public class RouterActionJump {

    private static final String TAG = RouterActionJump.class.getSimpleName();

    /**
     * Legacy path-style name. buildTargetIntent matches it before the default branch, so it opens
     * smart traffic rather than NewMainWebActivity.
     */
    public static final String ACTION_SMART_TRAFFIC_OLD = "/category/SmartTrafficActivity";

    /**
     * Each of these names is a case in buildTargetIntent; the literal "LoginActivity" used there
     * has the same value as ACTION_LOGIN_ACTIVITY.
     */
    public static final String ACTION_SERVER_RECORD = "ServerRecordActivity";
    public static final String ACTION_NOTICE = "NoticeActivity";
    public static final String ACTION_NEWS = "NewsActivity";
    public static final String ACTION_FEEDBACK = "FeedbackActivity";
    public static final String ACTION_VISITOR = "VisitorEditActivity";
    public static final String ACTION_CONVENIENT_TELEPHONE = "TelephoneActivity";
    public static final String ACTION_LOGIN_ACTIVITY = "LoginActivity";
    public static final String ACTION_MINE_HOUSE = "MineHouseActivity";

    public static final String ACTION_SMART_TRAFFIC = "SmartTrafficActivity";
    public static final String ACTION_MINE_CAR = "MineCarActivity";
    public static final String ACTION_COMMUNITY = "CommunityActivity";

    /**
     * 执行路由
     *
     * @param menuId            菜单 id
     * @param targetActivity    目标 activity
     * @param verifyLogin       1 需要登录，2 需要登录并绑定房屋
     * @param clientType        客户端类型 h5 走网页跳转
     * @param title             标题
     * @param h5Url             h5 地址
     * @param verifyLogin1      是否可分享
     * @param extraParameter    额外传递的参数（json）
     */
    public static void routeAction(Activity activity, String menuId, String targetActivity, int verifyLogin, String clientType,
                                   String title, String h5Url, boolean verifyLogin1, String extraParameter) {
        // Any level other than 1 or 2, such as 0, opens the target with no login check.
        if (verifyLogin == 1) {
            if (!AccountCache.isLoggedIn()) {
                AccountJumpBean jumpBean = new AccountJumpBean();
                jumpBean.setMenuId(menuId);
                jumpBean.setTargetActivity(targetActivity);
                jumpBean.setClientType(clientType);
                jumpBean.setTitle(title);
                jumpBean.setH5Url(h5Url);
                jumpBean.setNeedBindHouse(false);
                jumpBean.setExtraParameter(extraParameter);
                // The pending target is stored with needBindHouse false before the login screen
                // opens.
                JumpCache.saveJumpInfo(jumpBean);
                launchIntent(activity, LoginWebActivity.makeRouterBuilder());
            } else {
                launchIntent(activity, buildRouterIntent(targetActivity, clientType, title, h5Url, verifyLogin1, extraParameter));
            }
        } else if (verifyLogin == 2) {
            // At level 2 the target is stored with needBindHouse true whatever the login or
            // binding state, even when it then opens at once.
            AccountJumpBean jumpBean = new AccountJumpBean();
            jumpBean.setMenuId(menuId);
            jumpBean.setTargetActivity(targetActivity);
            jumpBean.setClientType(clientType);
            jumpBean.setTitle(title);
            jumpBean.setH5Url(h5Url);
            jumpBean.setNeedBindHouse(true);
            jumpBean.setExtraParameter(extraParameter);
            JumpCache.saveJumpInfo(jumpBean);
            if (!AccountCache.isLoggedIn()) {
                launchIntent(activity, LoginWebActivity.makeRouterBuilder());
            } else {
                // The binding dialog requires the activity to be a BaseActivity; any other
                // activity shows nothing.
                if (!BindingUtil.hasBoundHouse()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showBindingDialog();
                    }
                } else {
                    launchIntent(activity, buildRouterIntent(targetActivity, clientType, title, h5Url, verifyLogin1, extraParameter));
                }
            }
        } else {
            launchIntent(activity, buildRouterIntent(targetActivity, clientType, title, h5Url, verifyLogin1, extraParameter));
        }
    }

    /**
     * The boolean here is the share flag, which routeAction fills from verifyLogin1. Returns null
     * when clientType is not "h5" and targetActivity is empty or has no match in
     * buildTargetIntent.
     */
    public static Intent buildRouterIntent(String targetActivity, String clientType,
                                           String title, String h5Url, boolean verifyLogin, String extraParameter) {
        Intent intent = null;

        Map<String, Object> route = null;

        if (!TextUtils.isEmpty(extraParameter)) {
            // The number handling below expects Integer or Long values from this adapter; any
            // other value type is stored as its string. A JSON syntax error is not caught here and
            // propagates to the caller.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new MapTypeAdapter()).create();

            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            route = gson.fromJson(extraParameter, type);
        }

        if (clientType != null && clientType.equals("h5")) {
            // h5 跳转
            intent = new Intent(ActivityStack.getInstance().getTopActivity(), WebViewActivity.class);
            // The top activity serves as the context. resetHeader carries the target name, and
            // result_entity carries the raw JSON whenever it parsed to a map.
            intent.putExtra("title", title);
            intent.putExtra("url", h5Url);
            intent.putExtra("share", verifyLogin);
            intent.putExtra("resetHeader", targetActivity);
            if (route != null) {
                intent.putExtra("result_entity", extraParameter);
            }

        } else {
            // An empty name only logs, leaving the intent null.
            if (!TextUtils.isEmpty(targetActivity)) {
                intent = buildTargetIntent(targetActivity, title, h5Url);
            } else {
                Logger.t(TAG).i("getArouter 跳转信息异常. activity: " + targetActivity);
            }
        }

        // Map entries are added to both web and native intents after the fixed extras, so a map
        // key such as "title" replaces the value set above.
        if (route != null && intent != null) {
            for (Map.Entry<String, Object> entry : route.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Integer and Long values go in as int when they fit. For example, 42L
                    // becomes 42, while 3000000000L is stored as a long. Every other value is
                    // stored as its string.
                    if (entry.getValue() instanceof Integer || entry.getValue() instanceof Long) {
                        long number = ((Number) entry.getValue()).longValue();
                        if (number == (int) number) {
                            intent.putExtra(entry.getKey().toString(), (int) number);
                        } else {
                            intent.putExtra(entry.getKey().toString(), number);
                        }
                    } else {
                        // Any other type, such as a Boolean, is stored through toString, so true
                        // becomes "true".
                        intent.putExtra(entry.getKey().toString(), entry.getValue().toString());
                    }
                }
            }
        }
        return intent;
    }

    /**
     * 目标界面跳转
     */
    public static void launchIntent(Activity activity, Intent intent) {
        // A BaseActivity receives the intent even when it is null. Otherwise a null intent is
        // ignored, and a start failure is printed and swallowed. That includes the
        // NullPointerException from a null activity, so nothing opens.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).jumpActivity(intent);
        } else {
            ActivityOptionsCompat.makeBasic();
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Intent buildTargetIntent(String targetActivity, String title, String h5Url) {
        Intent intent = null;
        // A null name would throw here; buildRouterIntent calls this only for non-empty names.
        switch (targetActivity) {
            case "LoginActivity":
                intent = LoginWebActivity.makeRouterBuilder();
                break;
            case "SmartTrafficActivity":
            // Both the current and the legacy name open smart traffic.
            case ACTION_SMART_TRAFFIC_OLD:
                intent = SmartTrafficActivity.makeRouterBuilder();
                break;
            case ACTION_NOTICE:
            case ACTION_SERVER_RECORD:
            case ACTION_NEWS:
            case ACTION_FEEDBACK:
            case ACTION_CONVENIENT_TELEPHONE:
            case ACTION_VISITOR:
            case ACTION_MINE_HOUSE:
            case ACTION_COMMUNITY:
            case ACTION_MINE_CAR:
                // These names all open the caller's URL in FullScreenWebActivity, with its toolbar
                // shown and the given title.
                intent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", h5Url);
                intent.putExtra("is_show_toolbar", true);
                break;
            default:
                // Other path-style names, such as "/category/Other", open NewMainWebActivity; any
                // remaining name yields null.
                if (targetActivity.startsWith("/")) {
                    intent = NewMainWebActivity.makeRouterBuilder();
                }
                break;
        }
        return intent;
    }
}
