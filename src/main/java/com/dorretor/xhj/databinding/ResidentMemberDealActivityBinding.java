/*
 * Gives typed access to the thirteen views of the member form layout. These are three EditTexts
 * for ID card, name and phone, four LinearLayout rows for house, member time, relation and role, a
 * RoundConstraintLayout, and five TextViews. The static inflate overloads build the tree from
 * R.layout.resident_member_deal_activity, with or without a parent, and bind wraps a tree already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component.
 * The subclass finds the views and passes them in the constructor's parameter order, which the
 * fields follow.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorretor.xhj.common.widget.RoundConstraintLayout;
import com.dorretor.xhj.R;

/**
 * Typed view holder for R.layout.resident_member_deal_activity: a member's form (role, relation, name, phone, ID, lease dates, house).
 */
public abstract class ResidentMemberDealActivityBinding extends ViewDataBinding {

    /**
     * Like every field here, it is final and filled by the constructor, so it can be used as soon
     * as inflate or bind returns.
     */
    @NonNull
    public final EditText editIdCard;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final LinearLayout llHouseInfo;

    @NonNull
    public final LinearLayout llMemberTime;

    @NonNull
    public final LinearLayout llRelation;

    @NonNull
    public final LinearLayout llRole;

    /**
     * It is typed as the app's RoundConstraintLayout, so the view with this id in the layout must
     * be of that class, or the cast in the subclass throws ClassCastException.
     */
    @NonNull
    public final RoundConstraintLayout rclSubmit;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvHouseAddress;

    @NonNull
    public final TextView tvRelation;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvStart;

    // inflater methods

    @NonNull
    public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true adds the tree to root, while
        // false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here makes DataBindingUtil return the binding for the member form.
        return ViewDataBinding.<ResidentMemberDealActivityBinding>inflateInternal(inflater, R.layout.resident_member_deal_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMemberDealActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the layout's root receives no parent layout parameters.
        return ViewDataBinding.<ResidentMemberDealActivityBinding>inflateInternal(inflater, R.layout.resident_member_deal_activity, null, false, component);
    }

    public static ResidentMemberDealActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResidentMemberDealActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view given must come from this layout, since bind chooses the binding class by
        // layout id.
        return (ResidentMemberDealActivityBinding)bind(component, view, R.layout.resident_member_deal_activity);
    }

    /**
     * The parameter order must match the order of the array indexes the subclass passes,
     * bindings[1] to bindings[13]. If the three EditTexts or the five TextViews were swapped on
     * one side only, views would be mixed up without any error, because their types agree.
     */
    protected ResidentMemberDealActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , EditText editIdCard
        , EditText editName
        , EditText editPhone
        , LinearLayout llHouseInfo
        , LinearLayout llMemberTime
        , LinearLayout llRelation
        , LinearLayout llRole
        , RoundConstraintLayout rclSubmit
        , TextView tvEnd
        , TextView tvHouseAddress
        , TextView tvRelation
        , TextView tvRole
        , TextView tvStart
    ) {
        // localFieldCount goes straight to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.editIdCard = editIdCard;
        this.editName = editName;
        this.editPhone = editPhone;
        this.llHouseInfo = llHouseInfo;
        this.llMemberTime = llMemberTime;
        this.llRelation = llRelation;
        this.llRole = llRole;
        this.rclSubmit = rclSubmit;
        this.tvEnd = tvEnd;
        this.tvHouseAddress = tvHouseAddress;
        this.tvRelation = tvRelation;
        this.tvRole = tvRole;
        this.tvStart = tvStart;
    }
}
