/*
 * Holds typed references to six views of one layout, so calling code can reach them without a view
 * lookup. The fields are final and set once, in the constructor, from views a concrete subclass
 * finds; nothing here inflates or binds a layout.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_account_verification_activity that VerificationActivity uses: the SMS code, its count-down and check button, the agreement links.
 */
public abstract class MineAccountVerificationActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCode;

    @NonNull
    public final android.widget.TextView privacyPolicyTv;

    @NonNull
    public final android.widget.TextView tvCodeCheck;

    @NonNull
    public final android.widget.TextView tvCountDown;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvVerificationSubHint;

    protected MineAccountVerificationActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.EditText etCode,
            android.widget.TextView privacyPolicyTv,
            android.widget.TextView tvCodeCheck,
            android.widget.TextView tvCountDown,
            android.widget.TextView tvPrivacy,
            android.widget.TextView tvVerificationSubHint) {
        // localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.privacyPolicyTv = privacyPolicyTv;
        this.tvCodeCheck = tvCodeCheck;
        this.tvCountDown = tvCountDown;
        this.tvPrivacy = tvPrivacy;
        this.tvVerificationSubHint = tvVerificationSubHint;
    }
}
