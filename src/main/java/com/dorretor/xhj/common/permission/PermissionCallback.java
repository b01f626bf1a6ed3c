/*
 * Supplies two callbacks for a permission library: HandleListener shows a dialog on the top
 * activity naming the missing permission and offering system settings, while CacheListener stores
 * one long per permission name in its own MMKV store.
 */
package com.dorretor.xhj.common.permission;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.common.widget.dialog.TipDialog;
import com.jl.permission.OnCacheListener;
import com.jl.permission.OnHandleListener;
import com.jl.permission.PermissionUtil;
import com.tencent.mmkv.MMKV;

import java.text.MessageFormat;

public class PermissionCallback {

    public static class HandleListener implements OnHandleListener {

        @Override
        public void onPermissionsTip(String permission) {
            // Uses whichever activity is on top of the stack when the tip is requested.
            new TipDialog.Builder(ActivityStack.getInstance().getTopActivity())
                    .setLayoutId(R.layout.common_tips_left_dialog_layout)
                    .setTitle(AppApplication.getApp().getString(R.string.common_dialog_request_permission_text))
                    .setCancelText(AppApplication.getApp().getString(R.string.common_dialog_cancel_text))
                    .setEnsureText(AppApplication.getApp().getString(R.string.common_dialog_authority_text))
                    .setMessage(MessageFormat.format("使用该功能需要获取{0}请前往系统设置开启权限。", permission))
                    .setCanCancelOutside(false)
                    .setCancelCickListener(dialog -> dialog.dismiss())
                    .setEnsureClickListener(dialog -> {
                        // Looks up the top activity again at click time instead of reusing the one
                        // the dialog was built on.
                        PermissionUtil.GoToSetting(ActivityStack.getInstance().getTopActivity());
                        dialog.dismiss();
                    }).build().show();
        }
    }

    public static class CacheListener implements OnCacheListener {

        /**
         * MMKV store ID; changing it would leave earlier saved values behind in the old store.
         */
        private static final String MMKV_PREFERENCES = "mmkv_prmission";

        @Override
        public void setDuringTime(String permission, long time) {
            MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE)
                    .putLong(permission, time);
        }

        @Override
        public long getDuringTime(String permission) {
            // A permission with no saved value reads as 0.
            return MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE)
                    .getLong(permission, 0L);
        }
    }
}
