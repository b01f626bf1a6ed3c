/*
 * Binds a LinearLayout-rooted layout holding one mapped TextView to BaseTextBinding. The public
 * constructor maps the tree into a 2-slot array, and the private constructor passes slot 1 to the
 * superclass and keeps slot 0 as mRootLayout. The remaining methods only manage the pending-rebind
 * flag under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextLabelBindingImpl extends BaseTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A single id maps to slot 1; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131231405, 1);
    }

    /**
     * Starts at -1, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRootLayout;

    public TextLabelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the one TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // bindings[1] is cast to TextView, and the cast fails if the view under that id has
        // another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
    );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setRootTag links this binding to root once the root's tag is cleared.
        setRootTag(root);
        // Requests the first rebind after every field has been assigned.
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
            // Accepts every variableId without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
}
