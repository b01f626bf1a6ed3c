package events;

import com.dorretor.xhj.bean.FaceMemberBean;
import event.ModelEvent;

/**
 * 添加人脸
 */
public class AddFaceEvent extends ModelEvent<FaceMemberBean> {
}
