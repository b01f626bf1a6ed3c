/*
 * Binds a list of image path strings to grid tiles. A path containing "http" is loaded through
 * GlideUtil into the tile's image view. Any other path shows the add-image mipmap as that view's
 * background instead.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;

import java.util.List;

public class CertificateAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    private Context context;

    private int count;


    public CertificateAdapter(Context context, List<String> data) {
        super(R.layout.main_home_binding_certificate_item, data);

        this.context = context;
        this.count = data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder holder, String imagePath) {
        holder.itemView.setTag(imagePath);

        if(imagePath.contains("http")){
            GlideUtil.loadImage(context, imagePath, (ImageView) holder.getView(R.id.ivImage));
        }else{
            ((ImageView) holder.getView(R.id.ivImage)).setImageDrawable(null);
            holder.getView(R.id.ivImage).setBackgroundResource(R.mipmap.common_ic_image_add);
        }
    }


}
