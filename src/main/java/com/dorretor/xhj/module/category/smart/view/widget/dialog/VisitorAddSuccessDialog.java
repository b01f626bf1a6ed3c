/*
 * Builds a dialog that shows a visitor's name, phone number, plate number and visit date, with
 * WeChat, SMS and close actions. The Builder collects the visitor data, three click listeners and
 * an outside-touch flag. build() then inflates the layout, fills the text views, wires each
 * clickable area and returns the dialog without showing it. Each click passes the dialog to its
 * listener, or dismisses the dialog when no listener is set.
 */
package com.dorretor.xhj.module.category.smart.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;

/**
 * description： 添加成功
 */

public class VisitorAddSuccessDialog extends Dialog {

    public VisitorAddSuccessDialog(Context context) {
        // Theme 0 lets Dialog use the default dialog theme; build() passes its own style instead.
        this(context, 0);
    }

    public VisitorAddSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private VisitorBean visitorBean;

        private Context context;

        /**
         * Defaults to true, so a tap outside the dialog cancels it unless
         * setCanCancelOutside(false) is called.
         */
        private boolean closeOnTouchOutside = true;

        private boolean isHideCancel = false;

        private int messageColor = 0;

        /**
         * The click handlers read these listener fields when a click happens, not when build()
         * runs, so a listener set on the builder after build() still takes effect.
         */
        private WechatClickListener mWechatClickListener;

        private SmsClickListener mSmsClickListener;

        private CloseClickListener mCloseClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVisitorBean(VisitorBean visitorBean) {
            this.visitorBean = visitorBean;
            return this;
        }

        public Builder setCancelCickListener(CloseClickListener listener) {
            this.mCloseClickListener = listener;
            return this;
        }

        public Builder setWechatClickListener(WechatClickListener listener) {
            this.mWechatClickListener = listener;
            return this;
        }

        public Builder setSmsClickListener(SmsClickListener listener) {
            this.mSmsClickListener = listener;
            return this;
        }

        public Builder setCanCancelOutside(boolean canceledOnTouchOutside) {
            this.closeOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public VisitorAddSuccessDialog build() {
            VisitorAddSuccessDialog dialog = new VisitorAddSuccessDialog(context, R.style.TipsDialogStyle);
            // Inflating with no parent means layout parameters on the layout's root element are
            // not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.main_category_visitor_add_dialog_layout, null);
            LinearLayout llWechat = layout.findViewById(R.id.llWechat);
            LinearLayout llSms = layout.findViewById(R.id.llSms);
            ImageView ivDialogClose = layout.findViewById(R.id.ivDialogClose);
            TextView tvOwnerPhoneNo = layout.findViewById(R.id.tvOwnerPhoneNo);
            TextView tvVisitorName = layout.findViewById(R.id.tvVisitorName);
            TextView tvVisitorPlateNo = layout.findViewById(R.id.tvVisitorPlateNo);
            TextView tvVisitDate = layout.findViewById(R.id.tvVisitDate);

            // With no visitor set, the four text views keep whatever text the layout defines; a
            // null or empty value becomes an empty string.
            if (visitorBean != null) {
                tvVisitorName.setText(TextUtils.isEmpty(visitorBean.getVisitorName()) ? "" : visitorBean.getVisitorName());
                tvOwnerPhoneNo.setText(TextUtils.isEmpty(visitorBean.getVisitorPhoneNo()) ? "" : visitorBean.getVisitorPhoneNo());
                tvVisitorPlateNo.setText(TextUtils.isEmpty(visitorBean.getVisitorPlateNo()) ? "" : visitorBean.getVisitorPlateNo());
                tvVisitDate.setText(TextUtils.isEmpty(visitorBean.getVisitDate()) ? "" : visitorBean.getVisitDate());
            }

            // A listener that is set replaces the default dismiss, so it must close the dialog
            // itself if the dialog should close.
            llWechat.setOnClickListener(v -> {
                if (mWechatClickListener != null) {
                    mWechatClickListener.onWechatClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            llSms.setOnClickListener(v -> {
                if (mSmsClickListener != null) {
                    mSmsClickListener.onSmsClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            ivDialogClose.setOnClickListener(v ->{
                if (mCloseClickListener != null) {
                    mCloseClickListener.onCancelClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            // Both settings go onto the dialog, and the caller still has to call show().
            dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface WechatClickListener {
        void onWechatClick(VisitorAddSuccessDialog dialog);
    }

    public interface SmsClickListener {
        void onSmsClick(VisitorAddSuccessDialog dialog);
    }

    public interface CloseClickListener {
        void onCancelClick(VisitorAddSuccessDialog dialog);
    }
}
