/*
 * Binds a RelativeLayout-rooted layout holding a LinearLayout, a ProgressBar and a web view
 * subclass to BaseWebListBinding. The public constructor maps the tree into a 4-slot array, and
 * the private constructor casts the slots in the superclass's argument order. After construction,
 * the methods only set, test and clear the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebPageBindingImpl extends BaseWebListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three view ids map to slots 1 to 3; slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131231190, 1);
        sViewsWithIds.put(2131231476, 2);
        sViewsWithIds.put(2131231076, 3);
    }

    /**
     * All bits set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mRootLayout;

    public WebPageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments take slots 3, 1, 2, so the LinearLayout is the view mapped to 3 and the
        // progress bar the one mapped to 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.dorretor.xhj.widget.LollipopFixedWebView) bindings[2]
    );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so setRootTag can attach this binding to root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules one rebind.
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
        // No local fields were registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here.
            mDirtyFlags = 0;
        }
    }
}
