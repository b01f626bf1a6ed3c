/*
 * Holds typed references to the views of the activity_mine_house_bing layout: a RecyclerView and
 * an audit row made of a ConstraintLayout, a text view, two image views and a plain View. Static
 * inflate overloads build the tree from R.layout.activity_mine_house_bing, and bind wraps an
 * existing tree. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts. The fields are final and are filled once by the constructor that
 * subclasses call.
 */
package com.dorretor.xhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

public abstract class ActivityMineHouseBingBinding extends ViewDataBinding {

    @NonNull
    public final TextView auditNumberTv;

    @NonNull
    public final ConstraintLayout clToAudit;

    @NonNull
    public final ImageView ivRedDot;

    @NonNull
    public final ImageView ivShareArrowToAudit;

    @NonNull
    public final RecyclerView rvHouseBingOwner;

    @NonNull
    public final View vLineToAudit;

    // inflater methods

    @NonNull
    public static ActivityMineHouseBingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot chooses whether the new tree joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineHouseBingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineHouseBingBinding>inflateInternal(inflater, R.layout.activity_mine_house_bing, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineHouseBingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineHouseBingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the layout params of the XML root are not resolved against
        // any container.
        return ViewDataBinding.<ActivityMineHouseBingBinding>inflateInternal(inflater, R.layout.activity_mine_house_bing, null, false, component);
    }

    public static ActivityMineHouseBingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineHouseBingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tree was inflated from R.layout.activity_mine_house_bing.
        return (ActivityMineHouseBingBinding)bind(component, view, R.layout.activity_mine_house_bing);
    }

    protected ActivityMineHouseBingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView auditNumberTv
        , ConstraintLayout clToAudit
        , ImageView ivRedDot
        , ImageView ivShareArrowToAudit
        , RecyclerView rvHouseBingOwner
        , View vLineToAudit
    ) {
        // localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.auditNumberTv = auditNumberTv;
        this.clToAudit = clToAudit;
        this.ivRedDot = ivRedDot;
        this.ivShareArrowToAudit = ivShareArrowToAudit;
        this.rvHouseBingOwner = rvHouseBingOwner;
        this.vLineToAudit = vLineToAudit;
    }
}
