/*
 * Binds NewsBean items into community list rows. Each row gets a title, an end-time line built
 * from a string resource, a cover image with 4dp rounded corners or a placeholder, and a status
 * badge. Each bound row keeps its bean as the view tag.
 */
package com.dorretor.xhj.module.home.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import helper.DensityUtil;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.news.bean.NewsBean;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private Context context;
    private int count;

    public CommunityAdapter(Context context, List<NewsBean> newsBeans) {
        super(R.layout.main_home_news_community_item, newsBeans);
        this.context = context;
        count = newsBeans.size();
    }

    public void setListCount(int size) {
        count = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // Storing the bean as the row's tag lets code that only has the item view read the bound
        // data back without a position lookup.
        helper.itemView.setTag(item);

        helper.setText(R.id.tvTitle, item.getTitle());

        helper.setText(R.id.tvDateTime, String.format(context.getString(R.string.main_home_news_community_end_time_format_text), item.getEndTime()));

        // Rows are recycled, so both branches set the placeholder visibility and the image.
        // Without the null drawable, a row with no cover would still show the previous item's
        // picture.
        if (!TextUtils.isEmpty(item.getPictureCover())) {
            helper.setVisible(R.id.ivDefault, false);
            GlideUtil.loadRoundCircleImage(context, item.getPictureCover(), DensityUtil.dp2px(context, 4), (ImageView) helper.getView(R.id.ivImage));
        } else {
            helper.setVisible(R.id.ivDefault, true);
            ((ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
        }

        // An ended item always shows the finished badge, even if it is also signed up. A running
        // item shows the sign-up badge only when signed up, and otherwise the badge is hidden.
        if (item.isEnd()) {
            helper.setVisible(R.id.ivSignUp, true);
            helper.setImageResource(R.id.ivSignUp, R.mipmap.main_home_news_community_finished);
        } else {
            if (item.isSignUp()) {
                helper.setVisible(R.id.ivSignUp, true);
                helper.setImageResource(R.id.ivSignUp, R.mipmap.main_home_news_community_sign_up);
            } else {
                helper.setVisible(R.id.ivSignUp, false);
            }
        }
    }
}
