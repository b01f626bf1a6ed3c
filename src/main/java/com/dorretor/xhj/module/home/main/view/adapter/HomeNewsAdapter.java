/*
 * Renders news, notice or community items in one layout. convert picks a title and loads the cover
 * with 2dp rounded corners. Depending on type, it then shows either the raw publish time plus the
 * location, or a date reformatted by TimeUtils with the location hidden. type is fixed at
 * construction, and the two-argument constructor leaves it at 0. delHTMLTag is a separate static
 * helper that strips markup from a string.
 */
package com.dorretor.xhj.module.home.main.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import helper.DensityUtil;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.communal.utils.CommunalConstants;
import com.dorretor.xhj.module.home.news.bean.NewsBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    private Context context;
    private int count;

    /**
     * Compared with CommunalConstants.communityId in convert to choose between the two date and
     * location layouts.
     */
    private int type;
    public HomeNewsAdapter(Context context, List<NewsBean> data) {
        super(R.layout.main_home_news_item, data);
        this.context = context;
        this.count =data.size();
    }

    public HomeNewsAdapter(Context context,int type, List<NewsBean> data) {
        super(R.layout.main_home_news_item, data);
        this.context = context;
        this.type = type;
        this.count =data.size();
    }

    public void setListCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.itemView.setTag(item);

        // newsTitle wins over title; if both are empty the item shows an empty string rather than
        // a title left from a recycled view.
        String title = "";
        if (!TextUtils.isEmpty(item.getNewsTitle())){
            title = item.getNewsTitle();
        }else if (!TextUtils.isEmpty(item.getTitle())){
            title = item.getTitle();
        }
        helper.setText(R.id.tvNewsTitle,title);

        // The corner radius is converted from 2dp to pixels for the current screen density.
        GlideUtil.loadRoundCircleImage(context,item.getPictureCover(), DensityUtil.dp2px(context,2),helper.getView(R.id.ivNewsPic));
        if (type == CommunalConstants.communityId){
            // Community items show publishTime unchanged and set the location view visible,
            // because a recycled view may have had it hidden.
            helper.setText(R.id.tvNewsDate, item.getPublishTime());
            helper.setVisible(R.id.tvAddress,true);
            helper.setText(R.id.tvAddress,item.getLocation());
        }else {
            helper.setText(R.id.tvNewsDate, TimeUtils.StringHour2String(item.getPublishTime(), TimeUtils.getDefaultFormatNoTime()));
            // With visible set to false, BaseViewHolder sets the address view to GONE, so it takes
            // no space in the row.
            helper.setGone(R.id.tvAddress,false);
        }

    }

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * The first alternative \s* can match an empty run, so replaceAll strips every whitespace
     * character, including single spaces between words.
     */
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";// 定义空格回车换行符
    /**
     * Removes script and style blocks with their contents first, then all remaining tags, then
     * every whitespace character. The order matters because stripping tags first would leave
     * script and style bodies behind as text. Example: "<p>Hi <b>there</b></p>" becomes "Hithere".
     * htmlStr must not be null, since Pattern.matcher throws on null.
     */
    public static String delHTMLTag(String htmlStr) {
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签
        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签
        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签
        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }
}
