/*
 * Gives every screen a shared shell: onCreate pushes the activity onto ActivityStack, binds
 * base_activity, styles the system bars, sets up the toolbar, registers with EventBus and applies
 * window transitions, and subclasses then place their own view in containerLayout through
 * setCenterView. A connectivity receiver is registered in each onResume and unregistered in each
 * onPause, while EventBus registration spans either create/destroy or resume/pause depending on
 * mIsH5Activity. Header helpers store right-icon state that onPrepareOptionsMenu applies after
 * invalidateOptionsMenu. One loading dialog is created lazily and reused. Permission results go
 * from requestPermissionList through handlePermissionResult into handlePermissions, which logs,
 * shows a toast, or retries after a delay.
 */
package com.dorretor.xhj.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import app.binding.ToolbarCardBaseBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorretor.business.base.ActivityStack;
import com.dorretor.business.receiver.NetWorkStatusReceiver;
import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.framework.listener.OnSingleClickListener;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.dialog.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.dorretor.xhj.R;

import event.ErrorEvent;
import network.NetChangeListener;

import app.util.StatusBarUtil;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionConfig;
import permission.PermissionUtils;

import log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen: every activity inflates base_activity, joins ActivityStack while alive, and
 * re-registers a connectivity receiver on each resume.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetChangeListener {

    //顶部导航菜单右侧图标是否显示
    private boolean isShowRightIcon = false;
    /**
     * Copied in onCreate so subclasses can read it after super.onCreate; it is null on a first
     * launch.
     */
    protected Bundle savedInstanceState = null;
    protected Context mContext;
    /**
     * Null until onCreate binds base_activity; every toolbar, header and snackbar helper
     * dereferences it, so they may only be called after super.onCreate.
     */
    protected ToolbarCardBaseBinding baseBinding;
    /**
     * Chooses the EventBus registration window and is read inside onCreate, so a subclass must set
     * it before super.onCreate runs.
     */
    protected boolean mIsH5Activity = false;
    /**
     * Starts at construction time, so a tap within 1000 ms of the activity being created already
     * counts as a fast double click.
     */
    public long lastClickTime = System.currentTimeMillis();
    /**
     * Created on the first onResume and reused; each onResume registers it and each onPause
     * unregisters it, and the two calls must stay paired because unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private NetWorkStatusReceiver netWorkStateReceiver;
    /**
     * Built by whichever showLoading overload runs first and reused afterwards, so the
     * constructor's cancelable flag comes only from that first call.
     */
    private LoadingDialog loadingDialog;
    private String rightText; //顶部导航文字内容
    /**
     * rightIcon and rightIconClick are set by setHeaderRightIcon and applied to the menu in
     * onPrepareOptionsMenu.
     */
    private int rightIcon; //顶部导航图片内容
    private MenuItem.OnMenuItemClickListener rightIconClick;
    private TipDialog mOverlaysDialog;
    /**
     * Built in initStatusBar and dropped in onDestroy.
     */
    public ImmersionBar mImmersionBar;
    /**
     * 顶部导航文字是否显示
     */
    private boolean isShowRightText = false;
    /**
     * Created in onCreate on the main thread, so posted work, such as the delayed permission
     * retry, runs on the main looper.
     */
    protected Handler mHandler;
    /**
     * Recomputed in onCreate, giving the simple class name followed by the millisecond clock
     * reading at creation; used as the Logger tag.
     */
    private String mBaseTag = getClass().getSimpleName() + System.currentTimeMillis();
    /**
     * Built on the first showBindingDialog call and reused afterwards.
     */
    private TipDialog bindingDialog;

    /**
     * Uses the activity that ActivityStack reports as top as the Intent's context, not necessarily
     * the caller.
     */
    protected static Intent createIntent(Class targetClass) {
        return new Intent(ActivityStack.getInstance().getTopActivity(), targetClass);
    }

    /**
     * Static entry point that the permission callback in requestPermissionList uses to reach the
     * private handlePermissions.
     */
    static void handlePermissionResult(BaseActivity activity, boolean allGranted, List permissions) {
        activity.handlePermissions(allGranted, permissions);
    }

    /**
     * Reached only when every requested permission is granted; it only writes a debug log.
     */
    private void initBluetooth() {
        Logger.debug("bluetooth init start");
    }

    /**
     * Called from onCreate after the binding exists; the default action bar title is hidden
     * because the title text lives in subtitleText and is set by setHeaderTitle.
     */
    private void initToolbar() {

        setSupportActionBar(baseBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        baseBinding.toolbar.setTitle("");

        // Also routes navigation clicks to navigateBack; setHeaderLeftClick can replace that
        // listener later.
        setNavigationIconRes(R.drawable.icon_arrow_left);
        baseBinding.toolbar.inflateMenu(R.menu.main);
    }

    private static Bundle newBundle() {
        return new Bundle();
    }

    /**
     * Requests again the permissions that are still missing; handlePermissions posts it after 1500
     * ms.
     */
    static void retryRequestPermissions(BaseActivity activity, List permissions) {
        activity.requestPermissionList(permissions);
    }

    /**
     * The list must hold only Strings, or toArray into String[] throws ArrayStoreException.
     * onGranted passes the whole requested list, not just the granted subset, so handlePermissions
     * works out for itself what is still missing; onDenied only shows a toast.
     */
    private void requestPermissionList(List permissions) {
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List grantedPermissions, boolean all) {
                handlePermissionResult(BaseActivity.this, all, permissions);
            }

            @Override
            public void onDenied(List permissions, String message, boolean alwaysDenied) {
                showToastyFail("缺少权限，请设置");
            }
        }, (String[]) permissions.toArray(new String[0]));

    }

    /**
     * Falls back to finish() if onBackPressed throws, so the navigation arrow always closes the
     * screen.
     */
    private void navigateBack(View view) {
        try {
            onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Cancel action of bindingDialog: closes the dialog without navigating.
     */
    private static void dismissDialog(TipDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Ensure action of bindingDialog: opens the NewMainWebActivity route first, then closes the
     * dialog.
     */
    private void jumpToMainAndDismiss(TipDialog dialog) {
        jumpActivity(NewMainWebActivity.makeRouterBuilder());
        dialog.dismiss();
    }

    /**
     * Unlike putStringArg, this needs a non-null bundle; it returns the same instance so calls can
     * be chained.
     */
    protected static Bundle putBooleanArg(Bundle bundle, String key, boolean value) {
        bundle.putBoolean(key, value);
        return bundle;
    }

    /**
     * 自定义转场动画方法
     */
    protected void applyTransitions() {
        // 加载动画资源并应用到返回和进入动画
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.transition);
        // The window feature these transitions rely on is requested in onCreate before
        // setContentView; applyTransitions runs at the end of onCreate.
        getWindow().setExitTransition(transition); // 退出动画
        getWindow().setEnterTransition(transition); // 进入动画
        getWindow().setReenterTransition(transition); // 重新进入时的动画
    }

    /**
     * A null bundle is replaced by a new one, so the result is never null; otherwise the same
     * instance is returned with the key overwritten.
     */
    protected static Bundle putStringArg(Bundle bundle, String key, String value) {
        if (bundle == null) {
            bundle = newBundle();
        }
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Always returns a new Bundle holding only this one key.
     */
    protected static Bundle createStringBundle(String key, String value) {
        Bundle bundle = newBundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * 初始化顶部返回
     */
    protected void initBackButton() {

        // Hides the soft keyboard before finishing so it does not stay on screen over the previous
        // activity.
        baseBinding.backImage.setVisibility(View.VISIBLE);
        baseBinding.backImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissSoftKeyboard(BaseActivity.this);
                finish();
            }
        });

    }

    /**
     * Sets the toolbar's left icon; the click goes through navigateBack.
     */
    protected void setNavigationIconRes(int resId) {
        baseBinding.toolbar.setNavigationIcon(resId);
        baseBinding.toolbar.setNavigationOnClickListener((v) -> {
            navigateBack(v);
        });
    }

    /**
     * 自定义跳转动画方法
     *
     * @param intent      目标Activity的Intent
     * @param requestCode 启动目标Activity的请求码
     */
    protected void startActivityWithAnimation(Intent intent, int requestCode) {
        // 创建一个启动时的动画
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(baseBinding.headerLayout,
                baseBinding.headerLayout.getWidth() / 2, baseBinding.headerLayout.getHeight() / 2, 0, 0);
        // A null intent opens NewMainWebActivity with startActivity (no request code) instead. Launch
        // failures are only printed, so requestCode may never come back.
        if (intent != null) {
            try {
                // The options scale the new screen up from a zero-size rectangle at the centre of
                // headerLayout: for a 1080x200 header the start point is (540,100). Before the
                // first layout pass the width and height are 0, so the start point is (0,0).
                startActivityForResult(intent, requestCode, options.toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(BaseActivity.this, NewMainWebActivity.class), options.toBundle());

        }
    }


    /**
     * The parameter hides the field of the same name. It hides the keyboard through the window
     * token of the argument's focused view and does nothing when the argument is null, there is no
     * IME service, or no view has focus; HIDE_NOT_ALWAYS leaves a keyboard that was opened with
     * SHOW_FORCED.
     */
    public void dismissSoftKeyboard(Activity mContext) {//关闭键盘
        if (mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Check that there is a current focus and it has a window token
            if (imm != null && getCurrentFocus() != null && mContext.getCurrentFocus().getApplicationWindowToken() != null)
                imm.hideSoftInputFromWindow(
                        mContext.getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                );
        }
    }

    /** Closes the keyboard that this view (a search field) opened. */
    public void hiddenKeyboard(View view) {
        // The view has to be attached to a window, because its window token identifies which
        // keyboard to close.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Passes every touch straight through; subclasses can override it to intercept touches.
        return super.dispatchTouchEvent(event);
    }


    /**
     * Returns the Logger tag used by onNetChange; setBaseTag can replace it.
     */
    public String getBaseTag() {
        return mBaseTag;
    }


    /**
     * Does nothing if no loading dialog was ever created or it is not showing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();

            }
        }
    }

    /**
     * With the toolbar GONE, setHeaderTitle stops updating the title and the top snackbars sit
     * just below the status bar.
     */
    public void hideToolbar() {
        baseBinding.toolbar.setVisibility(View.GONE);
    }

    /**
     * 初始化当前门，app存储在哪个门
     */
    public void initDoor() {

    }

    public void initStatusBar() {
        //自定义配置状态栏数据
        mImmersionBar = ImmersionBar.with(this);
        // Paints the status and navigation bars app_bg with dark icons; fitsSystemWindows pads the
        // content below the status bar, and keyboardEnable lets ImmersionBar adjust the layout
        // when the keyboard opens. Runs before initToolbar in onCreate.
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.app_bg)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.app_bg)
                .navigationBarDarkIcon(true)
                .init();
    }

    // 判断是否在1000ms内快速双击屏幕
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference from 0 to 1000 ms inclusive is a double click and leaves lastClickTime
        // unchanged, so a run of fast taps is measured from the last accepted one: with an
        // accepted tap at t=0, a tap at 600 returns true and a tap at 1200 returns false and
        // becomes the new base.
        if (0 <= timeD && timeD <= 1000) {
            return true;
        }
        // A negative difference, when the clock moves backwards, is treated as a normal click and
        // resets the base.
        lastClickTime = time;
        return false;
    }

    /**
     * A null intent is ignored, and a failed launch is only printed, so callers are never told
     * whether anything opened.
     */
    public void jumpActivity(Intent intent) {
        ActivityOptionsCompat.makeBasic();
        if (intent != null) {
            try {

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /** The module line's screens open their targets by ARouter path. */
    public void jumpActivity(Postcard postcard) {
        // Resolves the ARouter route with this activity as the context.
        postcard.navigation(this);
    }

    public void jumpActivity(Postcard postcard, int requestCode) {
        // The requestCode makes the target's result come back to this activity's onActivityResult.
        postcard.navigation(this, requestCode);
    }

    /** An intent's screen whose result comes back to onActivityResult (the estate finder's maintenance page). */
    public void jumpActivity(Intent intent, int requestCode) {
        // Unlike jumpActivity(Intent), a failed launch is not caught here and the exception
        // reaches the caller.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishAfterTransition plays the return transition; the
        // loading dialog and keyboard are then closed.
        super.onBackPressed();
        // 调用 finishAfterTransition() 来启动返回动画
        ActivityCompat.finishAfterTransition(this);
        hideLoading();
        dismissSoftKeyboard(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recomputed before super.onCreate so the tag reflects the moment of creation and not of
        // construction.
        mBaseTag = getClass().getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Pushed before any other setup so createIntent and onNetChange can see this activity as
        // soon as it exists; onDestroy removes it.
        ActivityStack.getInstance().push(this);

        this.savedInstanceState = savedInstanceState;
        // Must come before setContentView on the next line, since the framework rejects
        // requestFeature once content has been added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Subclasses must not call setContentView themselves; their layout goes into
        // containerLayout through setCenterView.
        baseBinding = DataBindingUtil.setContentView(this, R.layout.base_activity);
        mContext = this;
        mHandler = new Handler();
        initStatusBar();
        initToolbar();
        //是否H5界面
        if (!mIsH5Activity && !EventBus.getDefault().isRegistered(this)) {
            // Activities other than H5 screens stay registered from create to destroy.
            EventBus.getDefault().register(this);
        }

        applyTransitions();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The inflated menu supplies action_btn_text and action_btn_icon, which
        // onPrepareOptionsMenu looks up by id.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the push in onCreate.
        ActivityStack.getInstance().remove(this);
        //是否H5界面
        if (!mIsH5Activity && EventBus.getDefault().isRegistered(this)) {
            // Matches the registration in onCreate for activities other than H5 screens.
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {

            mImmersionBar = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {

    }

    @Override
    public void onNetChange(boolean connected) {
        // Called by NetWorkStatusReceiver, which gets this activity as its listener in onResume;
        // it only logs the top activity and the new state.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        Logger.tag(getBaseTag()).info("onNetChange: " + activity + "  " + connected);
    }


    @Override
    public void onPause() {
        // Paired with the registration in onResume and done before super.onPause.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
        //是否H5界面
        if (mIsH5Activity && EventBus.getDefault().isRegistered(this)) {
            // H5 screens are registered only while in the foreground, from onResume to onPause.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs after each invalidateOptionsMenu and shows or hides each item from the stored
        // flags; both ids must exist in R.menu.main or findItem returns null.
        if (isShowRightText) {
            menu.findItem(R.id.action_btn_text).setVisible(true);
            menu.findItem(R.id.action_btn_text).setTitle(rightText);

        } else {
            menu.findItem(R.id.action_btn_text).setVisible(false);

        }
        if (isShowRightIcon) {
            menu.findItem(R.id.action_btn_icon).setVisible(true);
            // rightIcon must be a real drawable resource; an id of 0 makes getDrawable throw
            // Resources.NotFoundException.
            menu.findItem(R.id.action_btn_icon).setIcon(ResourcesCompat.getDrawable(getResources(), rightIcon, null));
            menu.findItem(R.id.action_btn_icon).setOnMenuItemClickListener(rightIconClick);
        } else {
            menu.findItem(R.id.action_btn_icon).setVisible(false);
        }
        // Returning true keeps the menu displayed.
        return true;
    }


    @Override
    public void onResume() {
        // Reusing one receiver instance lets onPause unregister the same object that onResume
        // registered.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStatusReceiver();
            netWorkStateReceiver.setListener(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for CONNECTIVITY_ACTION for as long as the activity is resumed.
        registerReceiver(netWorkStateReceiver, filter);
        super.onResume();
        //是否H5界面
        if (mIsH5Activity && !EventBus.getDefault().isRegistered(this)) {
            // Re-registers H5 screens each time they return to the foreground.
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 限定是竖屏，未进行横屏的适配，屏蔽
     */

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The requested value is ignored and portrait is always passed on: a request for landscape
        // still yields portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Saturation 0 turns the whole decor view grey and 1 gives the identity matrix; either way the
     * decor view keeps a hardware layer, now carrying the new filter.
     */
    public void setShowGrayWindow(boolean isGray) {//置灰
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        if (isGray){
            colorMatrix.setSaturation(0);//置灰：0；还原：1
        }else {
            colorMatrix.setSaturation(1);//置灰：0；还原：1
        }
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


    /**
     * onCreate overwrites the tag, so a value set before onCreate is lost.
     */
    public void setBaseTag(String mBaseTag) {
        this.mBaseTag = mBaseTag;
    }


    /**
     * Replaces everything in the container with centerView at full size and writes the title to
     * subtitleText even when the toolbar is hidden, unlike setHeaderTitle. The keyboard starts
     * hidden and the window resizes when it opens.
     */
    public void setCenterView(View centerView, String titleStr) {
        baseBinding.containerLayout.removeAllViews();
        baseBinding.subtitleText.setText(titleStr);
        baseBinding.containerLayout.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 设置顶部导航的返回事件
     *
     * @param headerLeftClick
     */
    protected void setHeaderLeftClick(View.OnClickListener headerLeftClick) {
        // Ignored when the toolbar has no navigation icon, so the default navigateBack stays in
        // place only if an icon was set.
        if (baseBinding.toolbar.getNavigationIcon() != null) {
            baseBinding.toolbar.setNavigationOnClickListener(headerLeftClick);
        }
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again and apply the new icon and
     * listener.
     */
    public void setHeaderRightIcon(int icon, MenuItem.OnMenuItemClickListener rightIconClick) {
        this.isShowRightIcon = true;
        this.rightIcon = icon;
        this.rightIconClick = rightIconClick;
        invalidateOptionsMenu();
    }

    /**
     * Shows titleText as a clickable right-hand label; the second listener replaces the first and
     * forwards to rightTextClick, which therefore must not be null.
     */
    public void setHeaderRightText(String tips, View.OnClickListener rightTextClick) {
        baseBinding.titleText.setVisibility(View.VISIBLE);
        baseBinding.titleText.setText(tips);
        baseBinding.titleText.setOnClickListener(rightTextClick);
        baseBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightTextClick.onClick(v);

            }
        });
    }

    public void setHeaderTitle(String headerTitle) {
        // Null becomes an empty title; the text is applied only while the toolbar is VISIBLE, so
        // calls made after hideToolbar are dropped even if the toolbar is shown again later.
        if (headerTitle == null) {
            headerTitle = "";
        }
        if (baseBinding.toolbar.getVisibility() == View.VISIBLE) {

            baseBinding.subtitleText.setText(headerTitle);
        }
    }

    /**
     * Built once with mContext and reused; tapping outside closes it, the cancel button only
     * closes it, and the ensure button opens the NewMainWebActivity route and then closes it.
     */
    public void showBindingDialog() {
        if (bindingDialog == null) {
            bindingDialog = new TipDialog.Builder(mContext)
                    .setCancelText(getString(R.string.sure))
                    .setEnsureText(getString(R.string.get_building))
                    .setContent(getString(R.string.no_present_building))
                    .setCanceledOnTouchOutside(true)
                    .setCancelListener(BaseActivity::dismissDialog)
                    .setEnsureListener(this::jumpToMainAndDismiss)
                    .create();
        }
        bindingDialog.show();
    }


    /**
     * Builds a new dialog with its buttons hidden on every call, so repeated calls stack dialogs.
     */
    public void showBuildingDialog() {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        builder.setHideButtons(true);
        builder.setContent("建设中，敬请期待");
        builder.create().show();
    }

    /**
     * The text is updated even when the dialog is already showing; show is skipped while the
     * activity is finishing or destroyed, or when the dialog is already up.
     */
    public void showLoading(String loadingText) {
        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(loadingText);
        if (!isFinishing() && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    public void showSnackBarOnTop(String msg) {
        Snackbar snackbar = Snackbar.make(baseBinding.toolbar, msg, Snackbar.LENGTH_LONG);

        snackbar.setBackgroundTint(ContextCompat.getColor(mContext, R.color.bg_snack_bar));
        View snackView = snackbar.getView();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // 获取系统定义的 actionBar 高度
        int actionBarHeight = 0;
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }

        // 获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

        // 设置 margin
        if (baseBinding.toolbar.getVisibility() != View.GONE) {
            params.setMargins(0, actionBarHeight + statusBarHeight, 0, 0);
        } else {
            params.setMargins(0, statusBarHeight, 0, 0);
        }


        snackView.setLayoutParams(params);

        snackbar.show();
    }

    public void showSnackBarRedOnTop(String msg) {
        Snackbar snackbar = Snackbar.make(baseBinding.toolbar, msg, Snackbar.LENGTH_LONG);

        snackbar.setBackgroundTint(ContextCompat.getColor(mContext, R.color.red_d));
        View snackView = snackbar.getView();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // 获取系统定义的 actionBar 高度
        int actionBarHeight = 0;
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }

        // 获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

        // 设置 margin
        if (baseBinding.toolbar.getVisibility() != View.GONE) {
            params.setMargins(0, actionBarHeight + statusBarHeight, 0, 0);
        } else {
            params.setMargins(0, statusBarHeight, 0, 0);
        }


        snackView.setLayoutParams(params);

        snackbar.show();
    }
    /**
     * All three toast variants make the same call; runOnUiThread lets them be called from a
     * background thread.
     */
    public void showToastyFail(String content) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtil.showToastOnUi(mContext, content);
            }
        });
    }

    /**
     * Same as showToastyFail.
     */
    public void showToastySuccess(String content) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtil.showToastOnUi(mContext, content);
            }
        });
    }

    /**
     * Same as showToastyFail.
     */
    public void showToastyWarning(String content) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtil.showToastOnUi(mContext, content);
            }
        });
    }

    /**
     * Lets setHeaderTitle update the title again and moves top snackbars below the toolbar.
     */
    public void showToolbar() {
        baseBinding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the titled overload but leaves subtitleText unchanged.
     */
    public void setCenterView(View centerView) {
        baseBinding.containerLayout.removeAllViews();
        baseBinding.containerLayout.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The cancelable flags are reapplied on each call; unlike showLoading(String), this does not
     * check whether the activity is finishing or destroyed.
     */
    public void showLoading(String loadingText, boolean isCancelable) {
        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(this, isCancelable);
        }
        loadingDialog.setCanceledOnTouchOutside(isCancelable);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setLoadingText(loadingText);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Uses a fixed loading text and the non-cancelable defaults of the single-argument overload.
     */
    public void showLoading() {
        showLoading("加载中...");

    }

    /**
     * Same fixed text with the chosen cancelability.
     */
    public void showLoading(boolean isCancelable) {
        showLoading("加载中...", isCancelable);

    }

    /**
     * Handles the result of requestPermissionList: full grant goes to initBluetooth; otherwise the
     * still-missing permissions are split by whether Android would show a rationale for them.
     */
    private void handlePermissions(boolean allGranted, List permissions) {
        if (allGranted) {
            initBluetooth();
        } else {
            // Recomputes which of the requested permissions are still missing instead of trusting
            // the callback's list.
            List<String> denied = PermissionUtils.getNoPermissions(this, (String[]) permissions.toArray(new String[0]));
            List<String> whyDenied = new ArrayList<>();

            for (String permission : denied) {
                if (PermissionUtils.shouldShowRationale(this, permission)) {
                    whyDenied.add(permission);
                }
            }

            // When every missing permission has a rationale, a toast names them; if none is
            // missing, both sizes are 0 and the toast has no labels. Otherwise at least one
            // permission has no rationale and the request is retried.
            if (whyDenied.size() == denied.size()) {
                String requestTips = "请允许获取";
                // Builds the toast text: for missing CAMERA and RECORD_AUDIO it is the prefix, the
                // camera label, ", ", the microphone label, then the suffix. Unknown permissions
                // add no label but still get a separator.
                for (int i = 0; i < denied.size(); i++) {
                    String cur = denied.get(i);
                    switch (cur) {
                        case Manifest.permission.RECORD_AUDIO:
                            requestTips += "麦克风";
                            break;
                        case Manifest.permission.READ_PHONE_STATE:
                            requestTips += "电话相关";
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            requestTips += "存储";
                            break;
                        case Manifest.permission.CAMERA:
                            requestTips += "相机";
                            break;
                        default:
                            break;
                    }
                    if (i < whyDenied.size() - 1) {
                        requestTips += ", ";
                    }
                }
                requestTips += "权限";
                Logger.debug(requestTips);
                ToastUtil.showToast(getApplicationContext(), requestTips);
                // Clears the dialog-shown flag in PermissionConfig after this toast.
                PermissionConfig.INSTANCE.setPermissionDialogShown(this, false);
            } else {
                Logger.debug("重新请求权限：" + denied);
                ToastUtil.showToast(getApplicationContext(), "请允许权限才能使用门禁功能");
                // Retries on the main looper 1500 ms after the toast, and this repeats as long as
                // some missing permission has no rationale.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryRequestPermissions(BaseActivity.this, denied);
                    }
                }, 1500);
            }
        }
    }

    /**
     * Cancel action that only closes the dialog.
     */
    static class DismissListener implements TipDialog.CancelListener {
        BaseActivity activity;

        @Override
        public void onClick(TipDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Ensure action that opens the permission settings screen for activity and then closes the
     * dialog; activity must be assigned before the click, since it is null by default.
     */
    static class OpenSettingsListener implements TipDialog.EnsureListener {
        BaseActivity activity;

        @Override
        public void onClick(TipDialog dialog) {
            PermissionsUtils.startPermissionActivity(activity);
            dialog.dismiss();
        }
    }
}
