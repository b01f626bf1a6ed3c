/*
 * Holds seventeen views of the account start screen as public final fields: a CheckBox, two
 * EditTexts, two ImageViews, two RelativeLayouts and ten TextViews. The protected constructor
 * takes them in field order and assigns each one once. There are no static inflate or bind methods
 * here, so instances come from a subclass built over an inflated tree.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_account_start_activity that AccountStartActivity uses: the phone pane, the password pane, the WeChat button, the agreement tick and links.
 */
public abstract class MineAccountStartActivityBinding extends ViewDataBinding {

    /**
     * The only CheckBox, so it keeps a checked state of its own; the binding never sets or reads
     * it.
     */
    @NonNull
    public final android.widget.CheckBox cbPasswordEye;

    @NonNull
    public final android.widget.EditText etMobile;

    @NonNull
    public final android.widget.EditText etPassword;

    /**
     * An ImageView, not a CheckBox, so it has no checked state of its own.
     */
    @NonNull
    public final android.widget.ImageView ivServiceCheck;

    @NonNull
    public final android.widget.ImageView ivWechat;

    /**
     * The binding does not set the visibility of either RelativeLayout; which one shows is up to
     * the code that uses the binding.
     */
    @NonNull
    public final android.widget.RelativeLayout rlAccountStart;

    @NonNull
    public final android.widget.RelativeLayout rlPasswordLogin;

    @NonNull
    public final android.widget.TextView tvAccountHint;

    @NonNull
    public final android.widget.TextView tvAccountSubHint;

    @NonNull
    public final android.widget.TextView tvCodeLogin;

    @NonNull
    public final android.widget.TextView tvForgetPassword;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.TextView tvMessage;

    @NonNull
    public final android.widget.TextView tvNext;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvPrivacyAgreement;

    @NonNull
    public final android.widget.TextView tvProcessingRules;

    /**
     * Takes the 17 views in field order; the subclass fills them from slots 1 to 17 of its
     * bindings array.
     */
    protected MineAccountStartActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox cbPasswordEye,
            android.widget.EditText etMobile,
            android.widget.EditText etPassword,
            android.widget.ImageView ivServiceCheck,
            android.widget.ImageView ivWechat,
            android.widget.RelativeLayout rlAccountStart,
            android.widget.RelativeLayout rlPasswordLogin,
            android.widget.TextView tvAccountHint,
            android.widget.TextView tvAccountSubHint,
            android.widget.TextView tvCodeLogin,
            android.widget.TextView tvForgetPassword,
            android.widget.TextView tvLogin,
            android.widget.TextView tvMessage,
            android.widget.TextView tvNext,
            android.widget.TextView tvPrivacy,
            android.widget.TextView tvPrivacyAgreement,
            android.widget.TextView tvProcessingRules) {
        // localFieldCount is passed through; the subclass gives 0 because it observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.cbPasswordEye = cbPasswordEye;
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.ivServiceCheck = ivServiceCheck;
        this.ivWechat = ivWechat;
        this.rlAccountStart = rlAccountStart;
        this.rlPasswordLogin = rlPasswordLogin;
        this.tvAccountHint = tvAccountHint;
        this.tvAccountSubHint = tvAccountSubHint;
        this.tvCodeLogin = tvCodeLogin;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvMessage = tvMessage;
        this.tvNext = tvNext;
        this.tvPrivacy = tvPrivacy;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvProcessingRules = tvProcessingRules;
    }
}
