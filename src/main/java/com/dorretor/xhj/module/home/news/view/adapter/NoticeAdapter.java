/*
 * Binds NewsBean items into notice list rows. Each row gets the title from getNewsTitle, a publish
 * date reduced to TimeUtils' default date-only format, and a cover image or a placeholder. The
 * bean is stored as each row's view tag, so code holding only the view can read back which item it
 * shows.
 */
package com.dorretor.xhj.module.home.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import helper.DensityUtil;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.news.bean.NewsBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private Context context;
    private int count;

    public NoticeAdapter(Context context, List<NewsBean> newsBeans) {
        super(R.layout.main_home_news_notice_item, newsBeans);
        this.context = context;
        count = newsBeans.size();
    }

    public void setListCount(int size) {
        count = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.itemView.setTag(item);

        helper.setText(R.id.tvTitle, item.getNewsTitle());

        // The publish time string is parsed and rewritten by TimeUtils into the default format
        // without time, rather than shown as delivered.
        helper.setText(R.id.tvDateTime, TimeUtils.StringHour2String(item.getPublishTime(), TimeUtils.getDefaultFormatNoTime()));

        // With a cover URL the placeholder is hidden and the image loads with 4dp rounded corners.
        // Without one, the placeholder is shown and the image is cleared.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            helper.setVisible(R.id.ivDefault, false);
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtil.dp2px(context, 4), (ImageView) helper.getView(R.id.ivImage));
        } else {
            helper.setVisible(R.id.ivDefault, true);
            ((ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
        }
    }
}
