/*
 * Binds a layout rooted at a RelativeLayout to the ten view fields of FormBinding, with no
 * variables or expressions. The public constructor has mapBindings fill an 11-slot array, and the
 * private constructor casts the slots for the superclass. After that, every method only sets,
 * tests or clears mDirtyFlags under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FormBindingImpl extends FormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131231429, 1);
        sViewsWithIds.put(2131231430, 2);
        sViewsWithIds.put(2131230961, 3);
        sViewsWithIds.put(2131231460, 4);
        sViewsWithIds.put(2131230960, 5);
        sViewsWithIds.put(2131231398, 6);
        sViewsWithIds.put(2131231458, 7);
        sViewsWithIds.put(2131231393, 8);
        sViewsWithIds.put(2131231083, 9);
        sViewsWithIds.put(2131231415, 10);
    }

    /**
     * Starts with all bits set, so hasPendingBindings already returns true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mRootLayout;

    public FormBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten id entries. The array has to reach the highest index,
        // which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the superclass's parameter order, not in slot order, so bindings[5]
        // is the first argument. A cast throws ClassCastException if the view under that id has
        // another type.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
    );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then ties this binding to
        // root.
        this.mRootLayout.setTag(null);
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
            // There is nothing to apply, so zeroing the flags just ends the pending state until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
