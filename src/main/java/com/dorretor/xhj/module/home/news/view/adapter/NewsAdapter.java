/*
 * Binds NewsBean items into news list rows. Each row gets a title, a publish date converted by
 * TimeUtils to its default date-only format, and a cover image with 4dp rounded corners. Each
 * bound row also keeps its bean as the view tag.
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

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private Context context;
    private int count;

    public NewsAdapter(Context context, List<NewsBean> newsBeans) {
        super(R.layout.main_home_news_news_item, newsBeans);
        this.context = context;
        count = newsBeans.size();
    }

    public void setListCount(int size) {
        count = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // The tag lets code that only has the row view recover the bound bean.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvNewsTitle, item.getNewsTitle());

        helper.setText(R.id.tvNewsDate, TimeUtils.StringHour2String(item.getPublishTime(), TimeUtils.getDefaultFormatNoTime()));

        // The null drawable in the else branch stops a recycled row from keeping the previous
        // item's cover when this item has none.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtil.dp2px(context, 4), (ImageView) helper.getView(R.id.ivNewsPic));
        } else {
            ((ImageView) helper.getView(R.id.ivNewsPic)).setImageDrawable(null);
        }
    }
}
