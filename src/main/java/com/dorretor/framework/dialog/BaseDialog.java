/*
 * Turns a set of window settings into a ready dialog on the TipsDialogStyle theme. The Builder's
 * setters only record values; create() builds a new BaseDialog and applies the content view, the
 * cancel flag, and the window width, height, gravity and animation. The Builder keeps the dialog
 * it made last, so getDialog() and dismiss() act on that one. show() always creates a fresh dialog
 * before showing it.
 */
package com.dorretor.framework.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.dorretor.framework.R;

/**
 * The dialog that BaseDialogFragment shows: its Builder gathers the content view, gravity, size,
 * window animation and cancelable flag, and create() makes the dialog from them.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, R.style.TipsDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Window animations for setAnimStyle.
     */
    public interface AnimStyle {
        /**
         * DEFAULT is the platform's standard dialog animation; BOTTOM uses the platform's
         * input-method window animation.
         */
        int DEFAULT = android.R.style.Animation_Dialog;
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public static class Builder {
        private final Context mContext;
        private View mContentView;
        /**
         * With no setters called, the window is centred, sized to its content, animated with
         * DEFAULT and cancelable.
         */
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimStyle = AnimStyle.DEFAULT;
        private boolean mCancelable = true;
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setContentView(int layoutId) {
            // Inflated with no parent, so no layout params are generated for the layout's root;
            // the window size comes from setWidth and setHeight instead.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, null, false));
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public View getContentView() {
            return mContentView;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public boolean isCancelable() {
            return mCancelable;
        }

        /**
         * The dialog made by the last create(), or null before it.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            if (mContentView != null) {
                // A view can have only one parent. A content view still attached to a dialog from
                // an earlier create() is detached first, because adding it while it still has a
                // parent throws IllegalStateException.
                ViewGroup parent = (ViewGroup) mContentView.getParent();
                if (parent != null) {
                    parent.removeView(mContentView);
                }
                dialog.setContentView(mContentView);
            }
            // One flag drives both back-key cancelling and outside-touch cancelling; false keeps
            // the dialog open until it is dismissed in code.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog's current attributes are changed in place and written back, so only
                // width, height, gravity and animation change.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            // Only the latest dialog is kept, so an earlier dialog can no longer be reached
            // through getDialog() or dismiss().
            mDialog = dialog;
            return dialog;
        }

        /**
         * Each call creates and shows a new dialog. Calling it twice gives two dialogs; the
         * content view moves to the second one, and only the second can be closed through
         * dismiss().
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Does nothing before the first create().
         */
        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
