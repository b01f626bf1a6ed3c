/*
 * Looks up the single id-carrying view of its layout, the SwitchCompat, and passes it to
 * MineSettingMsgActivityBinding; nothing is bound into it and no field is observed. The dirty flag
 * is the only state: it is 1 after construction, 0 once executeBindings has run, and back to 1 on
 * each invalidateAll.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MineSettingMsgActivityBindingImpl extends MineSettingMsgActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 1 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.msgSwitchSc, 1);
    }

    private long mDirtyFlags = -1;

    public MineSettingMsgActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root plus msgSwitchSc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MineSettingMsgActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Throws ClassCastException at construction if the view with id msgSwitchSc is not a
        // SwitchCompat.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.SwitchCompat) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
