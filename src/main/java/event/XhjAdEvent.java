package event;

import com.dorretor.xhj.bean.XhjAdBean;

/**
 * 小花的广告信息
 */
public class XhjAdEvent extends ModelEvent<XhjAdBean> {
}
