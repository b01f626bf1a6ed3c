/*
 * Concrete binding for the account verification layout. It finds the six id'd views once, hands
 * them to the parent's fields, and afterwards keeps only a dirty flag. Construction runs
 * mapBindings over the view tree, clears the root's tag, tags the root with this binding and
 * schedules a rebind. With no variables or observed fields, that rebind just clears the flag.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorretor.xhj.R;

public class MineAccountVerificationActivityBindingImpl extends MineAccountVerificationActivityBinding {

    /**
     * Built once when the class loads and shared by every instance; mapBindings reads it to know
     * which array slot each found view goes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; slots 1 to 6 are the views with ids, in the order of the fields.
        sViewsWithIds.put(R.id.etCode, 1);
        sViewsWithIds.put(R.id.privacy_policy_tv, 2);
        sViewsWithIds.put(R.id.tvCodeCheck, 3);
        sViewsWithIds.put(R.id.tvCountDown, 4);
        sViewsWithIds.put(R.id.tvPrivacy, 5);
        sViewsWithIds.put(R.id.tvVerificationSubHint, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public MineAccountVerificationActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MineAccountVerificationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view, after the tag line above cleared it, so a later
        // lookup of the binding for that root finds this instance.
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
        // Returns true for any id and stores nothing; there are no variable fields to put a value
        // into.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there is nothing to write into the views, so a scheduled
            // rebind ends here.
            mDirtyFlags = 0;
        }
    }
}
