package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.category.main.view.widget.DragMethod;
import com.dorretor.xhj.module.home.binding.bean.MediaImageBean;

import java.util.Collections;
import java.util.List;

public class CertificateGridAdapter extends BaseQuickAdapter<MediaImageBean, BaseViewHolder> implements DragMethod {

    private Context context;

    private int count;

    private OnItemClickInterface clickInterface;

    private OnDeleteClickInterface deleteClickInterface;

    boolean isEditModel = false;

    private List<MediaImageBean> list;

    /**
     * Cap shown after the slash in the add tile's counter label.
     */
    private int choiceSum = 6;

    public CertificateGridAdapter(Context context, List<MediaImageBean> data) {
        super(R.layout.common_image_item_adapter, data);

        this.context = context;
        this.count = data.size();
        this.list = data;
    }

    public int getChoiceSum() {
        return choiceSum;
    }

    public void setOnItemClick(OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void setOnDeleteClick(OnDeleteClickInterface deleteClickInterface){
        this.deleteClickInterface = deleteClickInterface;
    }

    @Override
    public void setNewData(List<MediaImageBean> data) {
        super.setNewData(data);
        // Re-points list at the new data so that drag, swipe and the counter label act on what is
        // shown.
        list = data;
        notifyDataSetChanged();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaImageBean mediaImageBean) {
        holder.itemView.setTag(mediaImageBean);
        String imagePath = mediaImageBean.getUrl();
        if (!imagePath.contains("res://") && !imagePath.contains("http://")
                && !imagePath.contains("https://")) {
            imagePath = "file://" + imagePath;
        }
        if (!TextUtils.isEmpty(imagePath)){
            if(!imagePath.contains("res://")){
                GlideUtil.loadImage(mContext, imagePath, (ImageView) holder.getView(R.id.image));
                holder.setVisible(R.id.img_del, true);
            }else{
                holder.setImageResource(R.id.image, R.mipmap.common_ic_image_add);
                holder.setVisible(R.id.img_del, false);
            }
        }
        if(imagePath.contains("res://")){
            holder.setVisible(R.id.txt_choice_sum, true);
            // The add tile is itself counted in the list, so one is subtracted: four beans (three
            // pictures plus the add tile) show "3/6".
            holder.setText(R.id.txt_choice_sum, list.size() - 1 + "/" + getChoiceSum());
        }else{
            holder.setVisible(R.id.txt_choice_sum, false);
        }
        // Only the add tile reacts to a tap; both listeners must be set first, as neither is
        // null-checked.
        holder.getView(R.id.image).setOnClickListener(v -> {
            if(mediaImageBean.getUrl().contains("res://")){
                clickInterface.onItemClick(v, holder.getLayoutPosition());
            }
        });
        // The holder's layout position is read at tap time, so the index still matches after a
        // drag or swipe has shifted rows.
        holder.getView(R.id.img_del).setOnClickListener(v -> deleteClickInterface.onDeleteClick(v, holder.getLayoutPosition()));
    }

    public void setDeleteModel(boolean isEditModel) {
        this.isEditModel = isEditModel;
        notifyDataSetChanged();
    }

    /**
     * 拖拽交换
     *
     * @param oldPosition
     * @param newPosition
     */
    @Override
    public void onMove(int oldPosition, int newPosition) {
        // Swapping neighbour by neighbour moves one item and shifts the ones between it by one
        // place, which matches notifyItemMoved; moving 0 to 2 on [A,B,C] gives [B,C,A].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i+1);
            }
        } else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(oldPosition, newPosition);
    }


    /**
     * 侧滑删除
     * @param pos
     */
    @Override
    public void onSwiped(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * 删除点击接口
     */
    public interface OnDeleteClickInterface {
        void onDeleteClick(View view, int position);
    }

    /**
     * 点击接口
     */
    public interface OnItemClickInterface {
        void onItemClick(View view, int position);
    }

}
