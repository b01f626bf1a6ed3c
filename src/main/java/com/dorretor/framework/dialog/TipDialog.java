/*
 * Builds and shows two-button tip dialogs. The Builder collects the title, content, button texts,
 * listeners, layout, color and cancel flags, and create() inflates the layout, fills its views and
 * wires both buttons back to the builder, dismissing when no listener is set. The static
 * showPermissionTip overloads turn permission ids into text through PermissionUtils. They then
 * show a dialog that cannot be cancelled by touching outside; its confirm button calls
 * XXPermissions.startPermissionActivity and dismisses.
 */
package com.dorretor.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorretor.framework.R;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import permission.PermissionUtils;

/**
 * Styling comes from the theme id; the one-argument constructor passes 0, which Dialog treats as
 * its default dialog theme.
 */
public class TipDialog extends Dialog {
    public TipDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds settings until create(); each create() call inflates a fresh layout and returns a new
     * TipDialog, so one Builder can produce several dialogs with the same settings.
     */
    public static class Builder {

        private Context context;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private String title;
        private String content;
        private String cancelText = "取消";
        private String ensureText = "确定";
        private CancelListener cancelListener;
        private EnsureListener ensureListener;
        private boolean hideButtons = false;
        /**
         * 0 means keep the layout's own content text color; create() calls setTextColor only for
         * non-zero values, so a fully transparent color cannot be applied this way.
         */
        private int contentColor=0;
        /**
         * Any replacement layout must hold views with ids tvTitle, tvContent, btnCancel, btnEnsure
         * and viewBtnLine, because create() looks up all five and uses them without null checks.
         */
        private int layoutId = R.layout.common_tips_dialog_layout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 取消按钮点击
         */
        private void onCancelClicked(TipDialog dialog, View v) {
            // A listener replaces the default dismiss rather than running before it, so a listener
            // that wants the dialog closed must call dismiss itself; the ensure button below
            // follows the same rule.
            if (cancelListener != null) {
                cancelListener.onClick(dialog);
                return;
            }
            dialog.dismiss();
        }

        /**
         * 确认按钮点击
         */
        private void onEnsureClicked(TipDialog dialog, View v) {
            if (ensureListener != null) {
                ensureListener.onClick(dialog);
                return;
            }
            dialog.dismiss();
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context,R.style.TipsDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the root element's layout_ attributes are not applied
            // at inflation time.
            View layout = inflater.inflate(layoutId, null);

            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            TextView tvContent = layout.findViewById(R.id.tvContent);
            TextView btnCancel = layout.findViewById(R.id.btnCancel);
            TextView btnEnsure = layout.findViewById(R.id.btnEnsure);
            View btnLine = layout.findViewById(R.id.viewBtnLine);

            // A null or empty title or content hides its view instead of leaving a blank line; for
            // example, setTitle("") gives a dialog with only content and buttons.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
            btnCancel.setText(cancelText);
            btnEnsure.setText(ensureText);

            if (0!=contentColor){
                tvContent.setTextColor(contentColor);
            }
            // Only the cancel button and its divider are hidden; the ensure button stays, so
            // hideButtons yields a single-button dialog.
            if (hideButtons) {
                btnCancel.setVisibility(View.GONE);
                btnLine.setVisibility(View.GONE);
            }
            // The lambdas go through the builder's methods, which read the listener fields at
            // click time, so listeners set on the builder after create() still take effect.
            btnCancel.setOnClickListener(v -> {
                onCancelClicked(dialog, v);
            });
            btnEnsure.setOnClickListener(v -> {
                onEnsureClicked(dialog, v);
            });
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setEnsureListener(EnsureListener ensureListener) {
            this.ensureListener = ensureListener;
            return this;
        }

        public Builder setEnsureText(String ensureText) {
            this.ensureText = ensureText;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHideButtons(boolean hideButtons) {
            this.hideButtons = hideButtons;
            return this;
        }

        /** The module line's names for setContent, setCanceledOnTouchOutside, the listeners and create. */
        public Builder setMessage(String message) {
            return setContent(message);
        }

        public Builder setCanCancelOutside(boolean canCancelOutside) {
            return setCanceledOnTouchOutside(canCancelOutside);
        }

        public Builder setCancelCickListener(CancelListener cancelListener) {
            return setCancelListener(cancelListener);
        }

        public Builder setEnsureClickListener(EnsureListener ensureListener) {
            return setEnsureListener(ensureListener);
        }

        public TipDialog build() {
            return create();
        }
    }

    public interface EnsureListener {
        void onClick(TipDialog dialog);
    }

    public interface CancelListener {
        void onClick(TipDialog dialog);
    }

    /**
     * Method-reference target for the permission dialog's CancelListener; it behaves like the
     * default cancel path.
     */
    private static void dismissDialog(TipDialog dialog){
        dialog.dismiss();
    }

    /**
     * Opens the XXPermissions permission screen for the activity first, then closes the tip
     * dialog.
     */
    private static void dismissAfterPermissionRequest(Activity activity, TipDialog dialog){
        XXPermissions.startPermissionActivity(activity);
        dialog.dismiss();
    }

    /**
     * Touching outside does not cancel, but cancelable keeps its default of true, so the back key
     * still closes the dialog without either listener running.
     */
    public static void showPermissionTip(Activity activity, String content){
        new TipDialog.Builder(activity)
                .setLayoutId(R.layout.common_tips_left_dialog_layout)
                .setTitle(activity.getString(R.string.common_dialog_request_permission_text))
                .setCancelText(activity.getString(R.string.common_dialog_cancel_text))
                .setEnsureText(activity.getString(R.string.common_dialog_authority_text))
                .setContent(content)
                .setCanceledOnTouchOutside(false)
                .setCancelListener(TipDialog::dismissDialog)
                .setEnsureListener(dialog -> dismissAfterPermissionRequest(activity, dialog))
                .create().show();
    }

    /**
     * Raw List: every element must be a String, otherwise copying into the String[] throws
     * ArrayStoreException.
     */
    public static void showPermissionTip(Activity activity, List permissions){
        showPermissionTip(activity,(String[])permissions.toArray(new String[]{}));
    }

    /**
     * Permission ids pass through PermissionUtils.toPermissionNames and then toPermissionText; the
     * resulting string becomes the dialog content.
     */
    public static void showPermissionTip(Activity activity, String[] permissions){
        showPermissionTip(activity, PermissionUtils.toPermissionText(activity,PermissionUtils.toPermissionNames(activity,permissions)));
    }

}
