package com.dorretor.xhj.common.base;

import com.dorretor.framework.dialog.TipDialog;
import com.dorretor.framework.utils.PermissionsUtils;

/**
 * activity must be set before a click. Opens this app's system settings page, then closes the
 * dialog.
 */
class BaseActivity$OpenSettingsListener implements TipDialog.EnsureListener {
        BaseActivity activity;

        @Override
        public void onClick(TipDialog dialog) {
            PermissionsUtils.startPermissionActivity(activity);
            dialog.dismiss();
        }
    }
