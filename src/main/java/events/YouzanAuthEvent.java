package events;

import com.dorretor.xhj.bean.YouzanAuthBean;
import event.ModelEvent;

/**
 * 有赞授权状态
 */
public class YouzanAuthEvent extends ModelEvent<YouzanAuthBean> {
}
