package events;

import com.dorretor.xhj.bean.FaceMemberBean;
import event.ModelEvent;

/**
 * 根据手机号查询的人脸会员
 */
public class FaceMemberEvent extends ModelEvent<FaceMemberBean> {
}
