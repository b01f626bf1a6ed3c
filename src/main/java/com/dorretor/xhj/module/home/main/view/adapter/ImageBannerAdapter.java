/*
 * Feeds BannerBean images to the banner view. onCreateHolder builds a full-size, centre-cropped
 * ImageView wrapped in an ImageHolder, and onBindView loads each bean's image into it with
 * GlideUtil. updateData swaps the list contents and refreshes the pages.
 */
package com.dorretor.xhj.module.home.main.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.module.home.main.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public ImageBannerAdapter(List<BannerBean> data) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(data);
    }

    /**
     * Clears and refills the inherited mDatas list in place instead of replacing the reference, so
     * the adapter keeps its own list and only copies the caller's elements.
     */
    public void updateData(List<BannerBean> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideUtil.loadImage(holder.imageView.getContext(), data.getImage(), holder.imageView);
    }
}
