/*
 * Holds final references to thirteen views of the settings layout: eleven RelativeLayout rows, one
 * ImageView and one TextView. A subclass finds the views and passes them to the constructor, which
 * stores each one once. The class itself neither inflates nor binds anything.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_main_setting_activity that SettingActivity uses: its rows, the ringtone switch and the logout button.
 */
public abstract class MineMainSettingActivityBinding extends ViewDataBinding {

    /**
     * authManagerLayout has no rl prefix, but it is a RelativeLayout like the other ten row
     * fields, so code that handles the rows alike can rely on that type.
     */
    @NonNull
    public final android.widget.RelativeLayout authManagerLayout;

    @NonNull
    public final android.widget.ImageView ivRingTone;

    @NonNull
    public final android.widget.RelativeLayout rlAbout;

    @NonNull
    public final android.widget.RelativeLayout rlAgreement;

    @NonNull
    public final android.widget.RelativeLayout rlDeleteAccount;

    @NonNull
    public final android.widget.RelativeLayout rlFaceInformation;

    @NonNull
    public final android.widget.RelativeLayout rlMsgSettings;

    @NonNull
    public final android.widget.RelativeLayout rlPersonalInformation;

    @NonNull
    public final android.widget.RelativeLayout rlPrivacy;

    @NonNull
    public final android.widget.RelativeLayout rlPrivacyAgreement;

    @NonNull
    public final android.widget.RelativeLayout rlProblem;

    @NonNull
    public final android.widget.RelativeLayout rlRingingTone;

    @NonNull
    public final android.widget.TextView tvLogout;

    /**
     * The parameters are in alphabetical order of the field names. A subclass must pass its views
     * in exactly this order: two RelativeLayouts swapped here would still compile and would land
     * in the wrong fields.
     */
    protected MineMainSettingActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RelativeLayout authManagerLayout,
            android.widget.ImageView ivRingTone,
            android.widget.RelativeLayout rlAbout,
            android.widget.RelativeLayout rlAgreement,
            android.widget.RelativeLayout rlDeleteAccount,
            android.widget.RelativeLayout rlFaceInformation,
            android.widget.RelativeLayout rlMsgSettings,
            android.widget.RelativeLayout rlPersonalInformation,
            android.widget.RelativeLayout rlPrivacy,
            android.widget.RelativeLayout rlPrivacyAgreement,
            android.widget.RelativeLayout rlProblem,
            android.widget.RelativeLayout rlRingingTone,
            android.widget.TextView tvLogout) {
        // localFieldCount goes unchanged to ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.authManagerLayout = authManagerLayout;
        this.ivRingTone = ivRingTone;
        this.rlAbout = rlAbout;
        this.rlAgreement = rlAgreement;
        this.rlDeleteAccount = rlDeleteAccount;
        this.rlFaceInformation = rlFaceInformation;
        this.rlMsgSettings = rlMsgSettings;
        this.rlPersonalInformation = rlPersonalInformation;
        this.rlPrivacy = rlPrivacy;
        this.rlPrivacyAgreement = rlPrivacyAgreement;
        this.rlProblem = rlProblem;
        this.rlRingingTone = rlRingingTone;
        this.tvLogout = tvLogout;
    }
}
