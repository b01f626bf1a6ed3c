/*
 * Implements the mine fragment's binding, which finds thirty views once and never writes values to
 * them. mapBindings fills a 31-slot array: slot 0 is the root, and slots 1 to 30 are the ids
 * listed in sViewsWithIds. The private constructor casts each slot into the matching base field.
 * After that, a single dirty flag records whether a pass is due. invalidateAll sets the flag, and
 * executeBindings clears it.
 */
package com.dorretor.xhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.R;

/**
 * There are no variables or observed fields, so binding only finds the views and never writes to them.
 */
public class MainMineFragmentBindingImpl extends MainMineFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slots 1 to 30 follow the base constructor's parameter order; the root takes slot 0 and
        // has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHousekeeperHead, 1);
        sViewsWithIds.put(R.id.ivUserHeader, 2);
        sViewsWithIds.put(R.id.ivUserInfo, 3);
        // The id lin_jifen feeds the field linJifen; the slot number links them, not the name.
        sViewsWithIds.put(R.id.lin_jifen, 4);
        sViewsWithIds.put(R.id.llAllRecord, 5);
        sViewsWithIds.put(R.id.llComplaintWorkOrder, 6);
        sViewsWithIds.put(R.id.llLoginsta, 7);
        sViewsWithIds.put(R.id.llNoLoginsta, 8);
        sViewsWithIds.put(R.id.llRepairOrder, 9);
        sViewsWithIds.put(R.id.llVisitorRecord, 10);
        sViewsWithIds.put(R.id.llWorkOrder, 11);
        sViewsWithIds.put(R.id.moreServicesRv, 12);
        sViewsWithIds.put(R.id.rlChangeHouse, 13);
        sViewsWithIds.put(R.id.rlHeatingPayment, 14);
        sViewsWithIds.put(R.id.rlHousekeeperMine, 15);
        sViewsWithIds.put(R.id.rlHousekeepingOrder, 16);
        sViewsWithIds.put(R.id.rlMessage, 17);
        sViewsWithIds.put(R.id.rlShopOrder, 18);
        sViewsWithIds.put(R.id.rlpropertyPayCost, 19);
        sViewsWithIds.put(R.id.tvAdress, 20);
        sViewsWithIds.put(R.id.tvAdressToast, 21);
        sViewsWithIds.put(R.id.tvChange, 22);
        sViewsWithIds.put(R.id.tvCurIntegarl, 23);
        sViewsWithIds.put(R.id.tvHouseKeeperMobile, 24);
        sViewsWithIds.put(R.id.tvHouseKeeperName, 25);
        sViewsWithIds.put(R.id.tvHousekeeperMine, 26);
        sViewsWithIds.put(R.id.tvLifeType, 27);
        sViewsWithIds.put(R.id.tvMessageCount, 28);
        sViewsWithIds.put(R.id.tvUserName, 29);
        sViewsWithIds.put(R.id.tvpropertyPayCost, 30);
    }

    public MainMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root in slot 0 plus the 30 id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MainMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields; each cast must match the view's class in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        ((View) bindings[0]).setTag(null);
        // Keeps this binding on the root so a later lookup from the view returns it.
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 1 and asks for a rebind, so one pass is
        // due after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // There are no variables, so nothing is stored, but true is returned for every id.
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Views hold no bound values, so a pass only clears the flag and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
