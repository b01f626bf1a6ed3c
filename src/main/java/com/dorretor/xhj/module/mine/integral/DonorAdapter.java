/*
 * Plain RecyclerView adapter over a list that only setNewData replaces; each bind fills the name
 * and live type and sets a fresh click listener for that row's bean. The listener is looked up
 * when a row is tapped, not when it is bound, so one set after the rows were drawn still gets the
 * taps.
 */
package com.dorretor.xhj.module.mine.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.module.mine.integral.bean.SelectDoneeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members points can be given to: name and live type per row; a tap hands the member
 * to the listener.
 */
public class DonorAdapter extends RecyclerView.Adapter<DonorAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(SelectDoneeBean.ListBean bean);
    }

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn before the first setNewData.
     */
    private List<SelectDoneeBean.ListBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public DonorAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept as it is, not copied, and null becomes an empty list, so a null
     * answer clears the rows instead of failing in getItemCount. notifyDataSetChanged then redraws
     * every row.
     */
    public void setNewData(List<SelectDoneeBean.ListBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.donor_jifen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectDoneeBean.ListBean bean = data.get(position);
        holder.name.setText(bean.getCustName());
        holder.type.setText(bean.getLiveType());
        // Holders are recycled, so the listener is set again on every bind; it captures the bean
        // of this position, which is the member the tap hands over.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView type;

        /**
         * The two text views are looked up once per holder, not on each bind.
         */
        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            type = itemView.findViewById(R.id.tvType);
        }
    }
}
