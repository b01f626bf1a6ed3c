package com.dorretor.xhj.module.home.message.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.message.bean.MessageBean;

import java.util.List;

/**
 * The message rows: title, content, time, and a dot while unread. Each row is tagged with its
 * MessageBean, which MessageActivity reads back on a click.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Context context;

    public MessageAdapter(Context context, List<MessageBean> data) {
        super(R.layout.main_home_message_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getCreateTime());
        helper.setVisible(R.id.ivUnread, !item.isReadStatus());
    }
}
