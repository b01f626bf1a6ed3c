/*
 * Binds each CarBean to one mine_car_item row, showing a 1-based ordinal, the plate number, the
 * brand and the model, and routes taps on the row's edit icon to a callback set with
 * setOnEditClick.
 */
package com.dorretor.xhj.module.mine.car.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    private Context context;
    private int count;
    public CarAdapter(Context context, List<CarBean> data) {
        super(R.layout.mine_car_item, data);
        this.context = context;
    }

    public void setListCount(int count){
        this.count = count;
    }

    /**
     * 编辑回调
     */
    public interface OnEditClickInterface {
        void onEditClick(View view,int position);
    }

    private OnEditClickInterface editClickInterface;

    /**
     * 注入
     */
    public void setOnEditClick(OnEditClickInterface editClickInterface){
        this.editClickInterface = editClickInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        // The bean is stored as the row's tag so item-click handlers can read it back from the
        // view.
        helper.itemView.setTag(item);
        // The ordinal is the layout position plus one, so the first row (position 0) fills the
        // string resource's placeholder with "1".
        helper.setText(R.id.tvNumber, String.format(context.getString(R.string.mine_car_position_text),""+(helper.getLayoutPosition() + 1)));
        helper.setText(R.id.tvCarNumber, item.getCarNumber());
        helper.setText(R.id.tvCarBrand, item.getCarBrand());
        helper.setText(R.id.tvCarModel, item.getCarModel());
        helper.setOnClickListener(R.id.ivEdit, v -> {
            // Without a registered callback the tap does nothing; the position is read when the
            // icon is clicked, not when the row is bound.
            if (editClickInterface != null){
                editClickInterface.onEditClick(v,helper.getLayoutPosition());
            }

        });
    }
}
