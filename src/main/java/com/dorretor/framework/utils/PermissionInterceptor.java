/*
 * Hooks the XXPermissions request lifecycle to show an explanation dialog while permissions are
 * requested. On launch it runs the default handling, toasts any full-screen message, builds a
 * PermissionDialog and schedules it on the main looper after 400 ms. Denial and finish cancel the
 * pending show and dismiss any open dialog. Denial also shows a tip for permissions marked
 * do-not-ask-again. The callbacks share the activity, builder and shown dialog through fields.
 */
package com.dorretor.framework.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.dialog.BaseDialog;
import com.dorretor.framework.dialog.PermissionDialog;
import com.dorretor.framework.dialog.TipDialog;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionInterceptor implements IPermissionInterceptor {
    private final static String TAG = "PermissionInterceptor";

    /**
     * A main-looper handler, so the delayed dialog is shown on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One reused instance, so removeCallbacks cancels exactly the show that launch scheduled.
     */
    private ShowDialogRunnable mShowDialog = new ShowDialogRunnable();

    private BaseDialog mPopup = null;
    private PermissionDialog.Companion.Builder mBuilder = null;

    private Activity mActivity = null;

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        Logger.t(TAG).i("launchPermissionRequest. allPermissions: " + allPermissions);
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);

        mActivity = activity;

        String fullScreenToastMsg = PermissionsUtils.getFullScreenToastMsg(activity, allPermissions);
        //有全屏相关的提示信息时，用Toast显示
        if (!TextUtils.isEmpty(fullScreenToastMsg)) {
            ToastUtils.showLong(activity, fullScreenToastMsg);
        }

        // Close a dialog left from an earlier request before the builder is replaced.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }

        String permissionMsg = PermissionsUtils.getPermissionMsg(activity, allPermissions);

        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        mBuilder = new PermissionDialog.Companion.Builder((FragmentActivity) activity, permissionMsg);

        // The delay lets a request that is denied or finished quickly remove this callback before
        // the dialog ever appears.
        mHandler.postDelayed(mShowDialog, 400);
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        Logger.t(TAG).i("grantedPermissionRequest. allPermissions: " + allPermissions + ", allGranted: " + all);
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, all, callback);

        mActivity = activity;
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        Logger.t(TAG).i("deniedPermissionRequest. allPermissions: " + allPermissions + ", deniedPermissions: " + deniedPermissions + ", doNotAskAgain: " + never);
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback);

        mActivity = activity;

        List<String> tempPermissions = new ArrayList<>();

        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            for (String ps : deniedPermissions) {
                // Keep only denied permissions the library reports as do-not-ask-again; a null or
                // empty denied list leaves the list empty.
                if (XXPermissions.isDoNotAskAgainPermissions(activity, ps)) {
                    tempPermissions.add(ps);
                }
            }
        }

        // Cancel the pending show first, so the dialog cannot appear after the request is over.
        mHandler.removeCallbacks(mShowDialog);
        dismissDialog();

        if (!tempPermissions.isEmpty()) {
            TipDialog.showPermissionTip(activity, tempPermissions);
        }
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        Logger.t(TAG).i("finishPermissionRequest. allPermissions: " + allPermissions + ", skipRequest: " + skipRequest);
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);

        mActivity = activity;

        // Cancel and dismiss again here, so the dialog also goes away when the request ends
        // without a denial.
        mHandler.removeCallbacks(mShowDialog);
        dismissDialog();
    }

    private void dismissDialog() {
        //取消掉提示弹窗
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    class ShowDialogRunnable implements Runnable {

        @Override
        public void run() {
            // Skip showing when the last activity seen by any callback is missing or finishing.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // Keep the shown dialog so dismissDialog can close it later.
            mPopup = mBuilder.show();
        }
    }
}
