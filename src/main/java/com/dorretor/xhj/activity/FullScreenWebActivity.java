/*
 * Builds launch intents for a WebAppActivity variant whose toolbar may be hidden. Each
 * makeRouterBuilder overload creates a bundle with title, is_show_toolbar (false unless passed),
 * url and, in two overloads, result_entity. Each one uses the top activity from ActivityStack as
 * the context. initStatusBar keeps the parent setup when the toolbar is shown, and otherwise lays
 * content under a transparent status bar.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class FullScreenWebActivity extends WebAppActivity {
    public static Intent makeRouterBuilder(String title, String url) {
        // The context comes from the top of ActivityStack, so callers need not pass one.
        Intent activityIntent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        // Nested helpers: the innermost creates the bundle with title, the next adds
        // is_show_toolbar, the outer one adds url.
        activityIntent.putExtras(BaseActivity.putStringArg(BaseActivity.putBooleanArg(
                BaseActivity.createStringBundle("title", title), "is_show_toolbar", false),
                "url", url));
        return activityIntent;
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent activityIntent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        activityIntent.putExtras(BaseActivity.putStringArg(BaseActivity.putBooleanArg(
                BaseActivity.createStringBundle("title", title), "is_show_toolbar", isShowToolbar),
                "url", url));
        return activityIntent;
    }

    /**
     * The key is stored under result_entity, on top of the same three entries.
     */
    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar, String key) {
        Intent activityIntent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        activityIntent.putExtras(BaseActivity.putStringArg(BaseActivity.putStringArg(BaseActivity.putBooleanArg(
                BaseActivity.createStringBundle("title", title), "is_show_toolbar", isShowToolbar),
                "url", url), "result_entity", key));
        return activityIntent;
    }

    /**
     * Same as the previous overload with the toolbar fixed to hidden.
     */
    public static Intent makeRouterBuilder(String title, String url, String key) {
        Intent activityIntent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        activityIntent.putExtras(BaseActivity.putStringArg(BaseActivity.putStringArg(BaseActivity.putBooleanArg(
                BaseActivity.createStringBundle("title", title), "is_show_toolbar", false), "url", url),
                "result_entity", key));
        return activityIntent;
    }

    @Override
    public void initStatusBar() {
        //设置共同沉浸式样式
        if (isShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            // fitsSystemWindows(false) lets the page draw under the transparent status bar, dark
            // font keeps its icons readable, and keyboardEnable adjusts the layout for the soft
            // keyboard.
            mImmersionBar.keyboardEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }
}
