/*
 * Gives typed access to the nine views of the members layout. These are a house block and an audit
 * block, each a ConstraintLayout, the TextViews for the audit number, adding, house address and
 * house info, a RecyclerView of members, and two SmartRefreshLayouts. The static inflate overloads
 * build the tree from R.layout.resident_members_activity, with or without a parent, and bind wraps
 * a tree already inflated from it. The overloads without a component use DataBindingUtil's default
 * component. The subclass finds the views and passes them to the protected constructor in field
 * order.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorretor.xhj.R;

/**
 * Typed view holder for R.layout.resident_members_activity: the owner's house, the audit entry, adding, and the members list in its two refresh layouts.
 */
public abstract class ResidentMembersActivityBinding extends ViewDataBinding {

    /**
     * Like every field here, it is final and set in the constructor, so it can be read right after
     * inflate or bind returns.
     */
    @NonNull
    public final TextView auditNumberTv;

    @NonNull
    public final ConstraintLayout clHouseInfo;

    @NonNull
    public final ConstraintLayout clToAudit;

    /**
     * refreshLayout and rootRefreshLayout share a type and are told apart only by their ids, so a
     * swap of the constructor arguments would go unnoticed.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartRefreshLayout rootRefreshLayout;

    /**
     * The list view of members, distinct from the refresh layouts that hold it.
     */
    @NonNull
    public final RecyclerView rvMembers;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvHouseAddress;

    @NonNull
    public final TextView tvHouseInfo;

    // inflater methods

    @NonNull
    public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true attaches the tree to root, while
        // false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal uses this layout id to get the matching binding class from
        // DataBindingUtil.
        return ViewDataBinding.<ResidentMembersActivityBinding>inflateInternal(inflater, R.layout.resident_members_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidentMembersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the tree stays detached and its root gets no parent layout
        // parameters.
        return ViewDataBinding.<ResidentMembersActivityBinding>inflateInternal(inflater, R.layout.resident_members_activity, null, false, component);
    }

    public static ResidentMembersActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResidentMembersActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from this layout, because the layout id
        // selects the binding class.
        return (ResidentMembersActivityBinding)bind(component, view, R.layout.resident_members_activity);
    }

    /**
     * The parameter order matches bindings[1] to bindings[9] in the subclass, and also the order
     * of the fields.
     */
    protected ResidentMembersActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView auditNumberTv
        , ConstraintLayout clHouseInfo
        , ConstraintLayout clToAudit
        , SmartRefreshLayout refreshLayout
        , SmartRefreshLayout rootRefreshLayout
        , RecyclerView rvMembers
        , TextView tvAdd
        , TextView tvHouseAddress
        , TextView tvHouseInfo
    ) {
        // localFieldCount is handed to ViewDataBinding as is.
        super(bindingComponent, root, localFieldCount);
        this.auditNumberTv = auditNumberTv;
        this.clHouseInfo = clHouseInfo;
        this.clToAudit = clToAudit;
        this.refreshLayout = refreshLayout;
        this.rootRefreshLayout = rootRefreshLayout;
        this.rvMembers = rvMembers;
        this.tvAdd = tvAdd;
        this.tvHouseAddress = tvHouseAddress;
        this.tvHouseInfo = tvHouseInfo;
    }
}
