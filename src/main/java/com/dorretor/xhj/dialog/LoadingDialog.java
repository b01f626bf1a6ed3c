/*
 * Shows a wrap-content progress dialog with the LoadingDialogStyle theme and the dialog_loading
 * layout. The constructor flags and setLoadingText only store values. initView applies them from
 * onCreate, so they take effect only if they are set before the dialog is first shown.
 */
package com.dorretor.xhj.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorretor.xhj.R;

/**
 * 加载动画
 */
public class LoadingDialog extends ProgressDialog {
    private String message = "加载中...";
    private TextView messageView;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
    }

    /**
     * One flag controls both back-key cancellation and touch-outside dismissal.
     */
    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.LoadingDialogStyle);
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = cancelable;
    }

    private void initView(Context context) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(R.layout.dialog_loading);
        // Shrinks the window to wrap its content instead of using the theme's default size.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
        this.messageView = this.getWindow().findViewById(R.id.msgTv);
        // A null or empty message leaves the layout's own text in msgTv.
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }
    }

    public void setLoadingText(String loadingText) {
        this.message = loadingText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
