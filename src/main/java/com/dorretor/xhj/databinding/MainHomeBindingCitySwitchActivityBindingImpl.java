/*
 * Wires the city switch screen's views into the fields of its parent binding class. A static table
 * gives each of eleven view ids a slot in a bindings array, and the constructor casts those slots
 * into the parent's fields. One dirty flag drives the rebind cycle. Nothing is bound from data, so
 * invalidateAll only sets the flag and requests a rebind, and executeBindings just clears it.
 */
package com.dorretor.xhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class MainHomeBindingCitySwitchActivityBindingImpl extends MainHomeBindingCitySwitchActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root layout, so these ids take slots 1 to 11, and the size 12
        // passed to mapBindings below must stay one above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.rlCityData, 4);
        sViewsWithIds.put(R.id.recyclerViewCityData, 5);
        sViewsWithIds.put(R.id.letterSideBar, 6);
        sViewsWithIds.put(R.id.tvBubble, 7);
        sViewsWithIds.put(R.id.llCityDataEmpty, 8);
        sViewsWithIds.put(R.id.rlSearchModel, 9);
        sViewsWithIds.put(R.id.recyclerViewSearchData, 10);
        sViewsWithIds.put(R.id.llSearchDataEmpty, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainHomeBindingCitySwitchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainHomeBindingCitySwitchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields. The casts follow the parent
        // constructor's parameter order, not slot order, so btnCancel is passed first though it
        // sits in slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.dorretor.xhj.common.widget.ClearEditText) bindings[2]
            , (com.dorretor.xhj.common.widget.letterbar.LetterSideBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then records this binding on the root
        // view, which is how a later bind on that view finds it.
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

    /**
     * Reports true from construction until the first executeBindings, and again after each
     * invalidateAll, since both leave the flag nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id or value.
     */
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
