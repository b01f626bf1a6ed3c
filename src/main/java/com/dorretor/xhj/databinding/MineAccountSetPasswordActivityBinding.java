/*
 * Holds five views of the set-password screen, two EditTexts and three TextViews, which the
 * protected constructor sets once. The class has no static inflate or bind methods of its own,
 * unlike the other abstract bindings in this package.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_account_set_password_activity that SetPasswordActivity uses: the password twice, the submit button, the agreement links.
 */
public abstract class MineAccountSetPasswordActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etConfirmPassword;

    @NonNull
    public final android.widget.EditText etFirstPassword;

    @NonNull
    public final android.widget.TextView privacyPolicyTv;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvSubmitPassword;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
     * nothing.
     */
    protected MineAccountSetPasswordActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.EditText etConfirmPassword,
            android.widget.EditText etFirstPassword,
            android.widget.TextView privacyPolicyTv,
            android.widget.TextView tvPrivacy,
            android.widget.TextView tvSubmitPassword) {
        super(bindingComponent, root, localFieldCount);
        this.etConfirmPassword = etConfirmPassword;
        this.etFirstPassword = etFirstPassword;
        this.privacyPolicyTv = privacyPolicyTv;
        this.tvPrivacy = tvPrivacy;
        this.tvSubmitPassword = tvSubmitPassword;
    }
}
