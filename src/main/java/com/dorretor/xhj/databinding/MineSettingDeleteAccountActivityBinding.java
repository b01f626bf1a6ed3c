/*
 * Exposes seven views of R.layout.mine_setting_delete_account_activity as public final fields: an
 * EditText, a RelativeLayout, a ScrollView and four TextViews. Each is assigned once in the
 * protected constructor, after ViewDataBinding has taken the root and the local field count.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_setting_delete_account_activity that DeleteAccountActivity uses: the description, then the phone, its SMS code and the submit button.
 */
public abstract class MineSettingDeleteAccountActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCode;

    @NonNull
    public final android.widget.RelativeLayout rlVerificationCode;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvAgreement;

    @NonNull
    public final android.widget.TextView tvCountDown;

    @NonNull
    public final android.widget.TextView tvMobile;

    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Parameters follow field order. The four TextView arguments are interchangeable to the
     * compiler, so a subclass that swaps two of them still builds but fills the wrong fields.
     */
    protected MineSettingDeleteAccountActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.EditText etCode,
            android.widget.RelativeLayout rlVerificationCode,
            android.widget.ScrollView scrollView,
            android.widget.TextView tvAgreement,
            android.widget.TextView tvCountDown,
            android.widget.TextView tvMobile,
            android.widget.TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.rlVerificationCode = rlVerificationCode;
        this.scrollView = scrollView;
        this.tvAgreement = tvAgreement;
        this.tvCountDown = tvCountDown;
        this.tvMobile = tvMobile;
        this.tvSubmit = tvSubmit;
    }
}
