/*
 * Holds three TextViews as public final fields, set once in the protected constructor after
 * ViewDataBinding has taken the root.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_setting_about_activity that AboutActivity uses: the version, the privacy link and the filing number.
 */
public abstract class MineSettingAboutActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView beianTv;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * Views come in field order, beianTv then tvPrivacy then tvVersion, and localFieldCount passes
     * to ViewDataBinding unchanged.
     */
    protected MineSettingAboutActivityBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView beianTv,
            android.widget.TextView tvPrivacy,
            android.widget.TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.beianTv = beianTv;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
    }
}
