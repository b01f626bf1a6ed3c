/*
 * Holds a banner page whose root view is itself the ImageView; the constructor casts itemView, so
 * it must be an ImageView.
 */
package com.dorretor.xhj.module.home.main.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }
}
