/*
 * Concrete binding for mine_house_item that finds its twelve views once and has no variables or
 * expressions to refresh later. The public constructor maps the root and eleven id-bearing views
 * into a twelve-slot array. The private constructor reorders those slots into the parent's
 * parameter order. The dirty flag only tracks whether a rebind is pending, and executing bindings
 * just clears it.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class MineHouseItemBindingImpl extends MineHouseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot, from 1 up to 11, and slot 0 stays free for the root. For
        // example, R.id.tvName maps to slot 10, which is cast to TextView and passed as the
        // seventh view argument, tvName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectIv, 1);
        sViewsWithIds.put(R.id.rlBorder, 2);
        sViewsWithIds.put(R.id.zhuhuLayout, 3);
        sViewsWithIds.put(R.id.audioNumberTv, 4);
        sViewsWithIds.put(R.id.zhuhuCountTv, 5);
        sViewsWithIds.put(R.id.arrowIv, 6);
        sViewsWithIds.put(R.id.typeLayout, 7);
        sViewsWithIds.put(R.id.typeIv, 8);
        sViewsWithIds.put(R.id.typeNameTv, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.switchHouseView, 11);
    }

    public MineHouseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MineHouseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters. arrowIv is slot 6 but the
        // first argument, and bindings[0], the root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the root's tag once mapping is done; setRootTag then associates this binding with
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1 before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so this only resets the flag, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
