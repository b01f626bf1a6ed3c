package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * Concrete binding for activity_main with no layout variables and no observed fields. The
 * constructor maps each id-bearing view of the inflated tree into a slot array and passes the
 * slots to the base constructor. It then tags the root with this binding and marks everything
 * dirty. The dirty-flag word drives hasPendingBindings until executeBindings clears it, which is
 * all a rebind does here.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    // inclusion list
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id list
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a slot index and slot 0 is left for the root, so R.id.fl_layout becomes
        // bindings[1].
        sViewsWithIds.put(R.id.fl_layout, 1);

        sViewsWithIds.put(R.id.lin, 2);

        sViewsWithIds.put(R.id.llTabOne, 3);
        sViewsWithIds.put(R.id.ivTabOne, 4);
        sViewsWithIds.put(R.id.tvTabOne, 5);
        sViewsWithIds.put(R.id.llTabTwo, 6);
        sViewsWithIds.put(R.id.ivTabTwo, 7);
        sViewsWithIds.put(R.id.tvTabTwo, 8);
        sViewsWithIds.put(R.id.llTabThree, 9);
        sViewsWithIds.put(R.id.ivTabThree, 10);
        sViewsWithIds.put(R.id.llTabFour, 11);
        sViewsWithIds.put(R.id.ivTabFour, 12);
        sViewsWithIds.put(R.id.tvTabFour, 13);
        sViewsWithIds.put(R.id.llTabFive, 14);
        sViewsWithIds.put(R.id.ivTabFive, 15);
        sViewsWithIds.put(R.id.tvTabFive, 16);
    }

    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 0x1 and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    // constructor
    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the slot array: the root in slot 0 plus the 16 ids mapped above, numbered 1 to
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order: ivTabFive comes second
        // but reads bindings[15], where R.id.ivTabFive was mapped.
        super(bindingComponent, root, 0,

            (android.widget.FrameLayout) bindings[1]

            ,(android.widget.ImageView) bindings[15]

            ,(android.widget.ImageView) bindings[12]

            ,(android.widget.ImageView) bindings[4]

            ,(android.widget.ImageView) bindings[10]

            ,(android.widget.ImageView) bindings[7]

            ,(android.widget.LinearLayout) bindings[2]

            ,(android.widget.LinearLayout) bindings[14]

            ,(android.widget.LinearLayout) bindings[11]

            ,(android.widget.LinearLayout) bindings[3]

            ,(android.widget.RelativeLayout) bindings[9]

            ,(android.widget.LinearLayout) bindings[6]

            ,(android.widget.RelativeLayout) bindings[0]

            ,(android.widget.TextView) bindings[16]

            ,(android.widget.TextView) bindings[13]

            ,(android.widget.TextView) bindings[5]

            ,(android.widget.TextView) bindings[8]

        );
        // Clears the root's layout tag once mapping is done, then setRootTag attaches this binding
        // to the root view.
        this.rlRoot.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only clears the dirty flags, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
