/*
 * Concrete binding for activity_telephone. mapBindings fills an eight-slot array with the root at
 * 0 and the seven views listed in sViewsWithIds, and the constructor casts each slot into the
 * parent's fields. No variables feed any view, so a rebind run only clears the dirty flag.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

public class ActivityTelephoneBindingImpl extends ActivityTelephoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the parent's parameter order: telephoneType is slot 3 but the
        // fifth view argument, and telephoneList is slot 7 but the fourth, so the casts below pick
        // slots by number, not by position.
        sViewsWithIds.put(R.id.residentialLayout, 1);
        sViewsWithIds.put(R.id.residentialName, 2);
        sViewsWithIds.put(R.id.telephoneType, 3);
        sViewsWithIds.put(R.id.coverLayout, 4);
        sViewsWithIds.put(R.id.typeNameTv, 5);
        sViewsWithIds.put(R.id.telephoneTypeTv, 6);
        sViewsWithIds.put(R.id.telephoneList, 7);
    }

    public ActivityTelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // With the layout tag on bindings[0] cleared, setRootTag stores this binding on the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting dirty makes the first requested rebind run executeBindings once, which
                // resets the flag to 0; until then hasPendingBindings reports true.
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
        // No observable fields are tracked, so no field change asks for a rebind.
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
