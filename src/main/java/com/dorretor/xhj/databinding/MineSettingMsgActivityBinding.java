/*
 * Wraps one SwitchCompat from R.layout.mine_setting_msg_activity as a public final field, set once
 * in the protected constructor.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.mine_setting_msg_activity that MsgSettingsActivity uses: the message switch.
 */
public abstract class MineSettingMsgActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat msgSwitchSc;

    /**
     * localFieldCount passes to ViewDataBinding unchanged; MineSettingMsgActivityBindingImpl gives
     * 0.
     */
    protected MineSettingMsgActivityBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.SwitchCompat msgSwitchSc) {
        super(bindingComponent, root, localFieldCount);
        this.msgSwitchSc = msgSwitchSc;
    }
}
