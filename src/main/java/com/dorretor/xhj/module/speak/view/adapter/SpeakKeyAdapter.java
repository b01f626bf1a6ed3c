/*
 * Binds each keyword string to one list row, showing it in tvKey and storing it as the row view's
 * tag so the item can be read back from the view.
 */
package com.dorretor.xhj.module.speak.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;

import java.util.List;

public class SpeakKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    private Context context;
    private int count;
    public SpeakKeyAdapter(Context context, List<String> data) {
        super(R.layout.main_speak_key_item, data);
        this.context = context;
        this.count = data.size();
    }

    public void setListCount(int count) {
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvKey, item);
    }
}
