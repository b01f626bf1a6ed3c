package com.dorretor.xhj.common.base;

import com.dorretor.framework.dialog.TipDialog;

/**
 * Cancel action: closes the dialog and does nothing else.
 */
class BaseActivity$DismissListener implements TipDialog.CancelListener {
        BaseActivity activity;

        @Override
        public void onClick(TipDialog dialog) {
            dialog.dismiss();
        }
    }
