/*
 * Builds the concrete binding for the member form. mapBindings fills an array of fourteen slots
 * from the inflated tree, and the thirteen views with ids are passed to the base constructor in
 * field order. No variables or observed fields exist, so a rebind only clears mDirtyFlags and
 * writes nothing. invalidateAll, hasPendingBindings and executeBindings read and write that flag
 * under the instance lock.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class ResidentMemberDealActivityBindingImpl extends ResidentMemberDealActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are array slots counted from 1, because slot 0 is kept for the root; the ids are
        // entered in alphabetical field order.
        sViewsWithIds.put(R.id.editIdCard, 1);
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.editPhone, 3);
        sViewsWithIds.put(R.id.llHouseInfo, 4);
        sViewsWithIds.put(R.id.llMemberTime, 5);
        sViewsWithIds.put(R.id.llRelation, 6);
        sViewsWithIds.put(R.id.llRole, 7);
        sViewsWithIds.put(R.id.rclSubmit, 8);
        sViewsWithIds.put(R.id.tvEnd, 9);
        sViewsWithIds.put(R.id.tvHouseAddress, 10);
        sViewsWithIds.put(R.id.tvRelation, 11);
        sViewsWithIds.put(R.id.tvRole, 12);
        sViewsWithIds.put(R.id.tvStart, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ResidentMemberDealActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 counts the root plus the thirteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ResidentMemberDealActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, so editIdCard comes from slot 1 and tvStart from slot
        // 13; each cast must match the view class used in the layout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dorretor.xhj.common.widget.RoundConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so setRootTag can store this binding in its place for
        // later lookups by view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 marks everything dirty, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // calls invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
