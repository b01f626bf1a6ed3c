/*
 * Supplies ViewPager pages for a list of banners: one ImageView per page, stretched to fill and
 * loaded with 5dp rounded corners. The view itself is returned as the page key, so destroyItem
 * removes it and isViewFromObject compares by identity.
 */
package com.dorretor.xhj.module.mine.house.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import helper.DensityUtil;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.module.home.main.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class MyItemPagerAdapter extends PagerAdapter {

    private Context _context;

    //所有明细bean 集合
    private List<BannerBean> list = new ArrayList<>();

    /**
     * The constructor replaces the empty default with the caller's list, so getCount needs that
     * list to be non-null.
     */
    public MyItemPagerAdapter(Context context, List<BannerBean> listBean) {
        this.list = listBean;
        this._context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(_context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The 5dp radius is converted to pixels for the current screen density before loading.
        GlideUtil.loadRoundCircleImage(_context,list.get(position).getImage(),DensityUtil.dp2px(_context,5.0F),iv);
        container.addView(iv);

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //用来判断是否产生对应关系
    //object == view再配合着在instantiateItem中返回的参数，即可让Viewpager使用我们自己的View去和key产生对应关系
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }
}
