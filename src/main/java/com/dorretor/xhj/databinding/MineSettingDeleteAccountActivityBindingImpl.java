/*
 * Gathers the seven id-carrying views of its layout and hands them to
 * MineSettingDeleteAccountActivityBinding, binding no variables and observing no fields.
 * Construction maps the views, clears the root's plain tag, attaches this binding to the root and
 * then calls invalidateAll. That call sets mDirtyFlags to 1 and schedules a pass, which ends in
 * executeBindings; executeBindings only zeroes the flag.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MineSettingDeleteAccountActivityBindingImpl extends MineSettingDeleteAccountActivityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 7 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.etCode, 1);
        sViewsWithIds.put(R.id.rlVerificationCode, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvAgreement, 4);
        sViewsWithIds.put(R.id.tvCountDown, 5);
        sViewsWithIds.put(R.id.tvMobile, 6);
        sViewsWithIds.put(R.id.tvSubmit, 7);
    }

    /**
     * All ones until the constructor body's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1;

    public MineSettingDeleteAccountActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MineSettingDeleteAccountActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order match here, so bindings[1] to [7] go in sequence. Each
        // cast must agree with the widget type at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.ScrollView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7]);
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
            // Non-zero means a pass is still due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
