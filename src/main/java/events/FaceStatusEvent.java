package events;

import com.dorretor.xhj.bean.FaceStatusBean;
import event.ModelEvent;

/**
 * 人脸在各个门禁中的状态
 */
public class FaceStatusEvent extends ModelEvent<FaceStatusBean> {
}
