package events;

import com.dorretor.xhj.bean.JumpBean;
import event.ModelEvent;

/**
 * 语音跳转信息
 */
public class JumpEvent extends ModelEvent<JumpBean> {
}
