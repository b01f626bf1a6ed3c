/*
 * Builds the binding for the personal information layout by gathering forty id'd views in one
 * mapBindings pass and handing them to the parent constructor. Most ids come in groups around a
 * RelativeLayout row: rlPhone, for example, has tvPhoneTips, tvPhone and ivPhoneArrow, while
 * rlLogOut stands alone. Three plain Views also appear: viewTab, viewHeader and viewPaperCode.
 * Once built, only a dirty flag changes; invalidateAll sets it and executeBindings clears it.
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
public class MineMainPersonalActivityBindingImpl extends MineMainPersonalActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots run from 1 to 40, each id once, and a group's views take consecutive slots: rlGender
     * 11, tvGenderTips 12, tvGender 13, ivGenderArrow 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTab, 1);
        sViewsWithIds.put(R.id.rlHeader, 2);
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.ivHeaderArrow, 5);
        sViewsWithIds.put(R.id.viewHeader, 6);
        sViewsWithIds.put(R.id.rlNickName, 7);
        sViewsWithIds.put(R.id.tvNickNameTips, 8);
        sViewsWithIds.put(R.id.tvNickName, 9);
        sViewsWithIds.put(R.id.ivNickNameArrow, 10);
        sViewsWithIds.put(R.id.rlGender, 11);
        sViewsWithIds.put(R.id.tvGenderTips, 12);
        sViewsWithIds.put(R.id.tvGender, 13);
        sViewsWithIds.put(R.id.ivGenderArrow, 14);
        sViewsWithIds.put(R.id.rlPhone, 15);
        sViewsWithIds.put(R.id.tvPhoneTips, 16);
        sViewsWithIds.put(R.id.tvPhone, 17);
        sViewsWithIds.put(R.id.ivPhoneArrow, 18);
        sViewsWithIds.put(R.id.rlEmail, 19);
        sViewsWithIds.put(R.id.tvEmailTips, 20);
        sViewsWithIds.put(R.id.tvEmail, 21);
        sViewsWithIds.put(R.id.ivEmailArrow, 22);
        sViewsWithIds.put(R.id.rlPaperCode, 23);
        sViewsWithIds.put(R.id.tvPaperCodeTips, 24);
        sViewsWithIds.put(R.id.tvPaperCode, 25);
        sViewsWithIds.put(R.id.ivPaperCodeArrow, 26);
        sViewsWithIds.put(R.id.viewPaperCode, 27);
        sViewsWithIds.put(R.id.rlHouseBing, 28);
        sViewsWithIds.put(R.id.tvHouseBingTips, 29);
        sViewsWithIds.put(R.id.tvHouseBing, 30);
        sViewsWithIds.put(R.id.ivHouseBingArrow, 31);
        sViewsWithIds.put(R.id.rlMyCar, 32);
        sViewsWithIds.put(R.id.tvMyCarTips, 33);
        sViewsWithIds.put(R.id.tvMyCar, 34);
        sViewsWithIds.put(R.id.ivMyCarArrow, 35);
        sViewsWithIds.put(R.id.rlMyHouse, 36);
        sViewsWithIds.put(R.id.tvMyHouseTips, 37);
        sViewsWithIds.put(R.id.tvMyHouse, 38);
        sViewsWithIds.put(R.id.ivMyHouseArrow, 39);
        sViewsWithIds.put(R.id.rlLogOut, 40);
    }

    public MineMainPersonalActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root at 0 plus the 40 ids. A slot whose id is absent from the inflated
        // tree stays null and reaches the parent as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private MineMainPersonalActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in alphabetical order of the id names, so the slot indexes jump around.
        // The first argument is bindings[22], which the table gives to ivEmailArrow, and the last
        // is bindings[1], viewTab. There are 10 ImageViews, 10 RelativeLayouts, 17 TextViews and 3
        // Views, using every slot from 1 to 40 once. A found view of another type makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a rebind requested, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // The field starts with all bits set and invalidateAll then sets it to 1, so this is
            // true from the moment of construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so any id is reported as handled and the value is dropped.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 passed as the local field count, nothing is observed, so no field change can ask
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the lock only to clear the flag, matching the synchronized access in invalidateAll
        // and hasPendingBindings; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
