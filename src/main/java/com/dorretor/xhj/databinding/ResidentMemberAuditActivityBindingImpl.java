/*
 * Finds the eight id-carrying views of R.layout.resident_member_audit_activity, plus its root, and
 * passes the eight to ResidentMemberAuditActivityBinding; it binds no variables and observes no
 * fields. Unlike the other bindings here, it also keeps the root in mboundView0 as a LinearLayout.
 * Construction clears that root's plain tag and attaches the binding. It then sets mDirtyFlags to
 * 1 and schedules a pass, whose executeBindings only zeroes the flag.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class ResidentMemberAuditActivityBindingImpl extends ResidentMemberAuditActivityBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rclRefuse, 1);
        sViewsWithIds.put(R.id.rclSubmit, 2);
        sViewsWithIds.put(R.id.tvHouseAddress, 3);
        sViewsWithIds.put(R.id.tvIdCard, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvPhone, 6);
        sViewsWithIds.put(R.id.tvRelation, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
    }

    /**
     * Cast from slot 0, so the layout's root element must be a LinearLayout or construction throws
     * ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor body's invalidateAll replaces that with 1.
     */
    private long mDirtyFlags = -1;

    public ResidentMemberAuditActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ResidentMemberAuditActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 follow parameter order, so the indices run in sequence.
        super(bindingComponent, root, 0
            , (com.dorretor.xhj.common.widget.RoundConstraintLayout) bindings[1]
            , (com.dorretor.xhj.common.widget.RoundConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the scheduled pass has run executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
