/*
 * Holds the section header and city name TextViews of one city row, looked up once from the
 * inflated layout so CitySwitchAdapter can bind them directly.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;

public class CityViewHolder extends RecyclerView.ViewHolder{

    TextView tvSection;
    TextView tvCity;

    public CityViewHolder(View itemView) {
        super(itemView);

        tvSection = itemView.findViewById(R.id.tvSection);
        tvCity = itemView.findViewById(R.id.tvCity);
    }
}
