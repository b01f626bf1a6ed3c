package events;

import com.dorretor.xhj.bean.FaceMemberBean;
import event.ModelEvent;
import java.util.List;

/**
 * 房间的人脸列表
 */
public class FaceMembersEvent extends ModelEvent<List<FaceMemberBean>> {
}
