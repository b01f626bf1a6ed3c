/*
 * Opens a web page full screen. The static builders put the title, url, a toolbar flag and,
 * optionally, a result entity into an Intent aimed at this activity. Each builder takes the
 * Intent's context from the activity that ActivityStack reports as top. When no toolbar is shown,
 * the status bar override lets the page draw under a transparent status bar.
 */
package com.dorretor.xhj.module.communal.view.activity;

import android.content.Intent;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.xhj.R;
import com.gyf.immersionbar.ImmersionBar;

public class FullScreenWebActivity extends WebAppActivity {


    /**
     * The toolbar is always off in this form, and no result entity is added.
     */
    public static Intent makeRouterBuilder(String title, String url) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        return intent.putExtras(
                putString(putBoolean(putString("title", title), "is_show_toolbar", false), "url", url)
        );
    }

    /**
     * Same as the two-argument form, with a result_entity string added last.
     */
    public static Intent makeRouterBuilder(String title, String url, String resultEntity) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        return intent.putExtras(
                putString(putString(putBoolean(putString("title", title), "is_show_toolbar", false), "url", url),
                        "result_entity", resultEntity)
        );
    }

    /**
     * The caller chooses whether the toolbar shows, and no result entity is added.
     */
    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        return intent.putExtras(
                putString(putBoolean(putString("title", title), "is_show_toolbar", isShowToolbar), "url", url)
        );
    }

    public static Intent makeRouterBuilder(String title, String url, boolean isShowToolbar, String resultEntity) {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), FullScreenWebActivity.class);
        return intent.putExtras(
                putString(putString(putBoolean(putString("title", title), "is_show_toolbar", isShowToolbar), "url", url),
                        "result_entity", resultEntity)
        );
    }

    @Override
    public void initStatusBar() {
        // With a toolbar, the parent's status bar setup is kept. Without one, content is not
        // fitted to system windows, so the page draws under a transparent bar with dark status
        // text, above a white navigation bar with dark icons.
        if (mIsShowToolbar) {
            super.initStatusBar();
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }
}
