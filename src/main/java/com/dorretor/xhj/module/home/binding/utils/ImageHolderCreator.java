/*
 * Builds a new full-size ImageView for each banner item that the banner library hands to
 * createView; the image is cropped to fill the page.
 */
package com.dorretor.xhj.module.home.binding.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;
import com.to.aboomy.banner.HolderCreator;

/**
 * Makes the page of one treasure of the home page's treasure banner: its picture, described by
 * its title.
 */
public class ImageHolderCreator implements HolderCreator {

    @Override
    public View createView(Context context, int index, Object item) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every page shows the same launcher mipmap; nothing here loads a picture from the item.
        imageView.setImageResource(R.mipmap.ic_launcher);
        // The item must be a TreaSureBean, or this cast throws ClassCastException; its title
        // becomes only the view's accessibility description.
        imageView.setContentDescription(((TreaSureBean) item).getPushRemark());
        return imageView;
    }
}
