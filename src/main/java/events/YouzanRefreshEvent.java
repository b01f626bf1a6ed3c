package events;

import com.dorretor.xhj.bean.YouzanAuthBean;
import event.ModelEvent;

/**
 * 刷新有赞授权
 */
public class YouzanRefreshEvent extends ModelEvent<YouzanAuthBean> {
}
