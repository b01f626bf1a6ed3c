package events;

import com.dorretor.xhj.bean.DoorOpenRecordBean;
import event.ModelEvent;
import java.util.List;

/**
 * 开门记录
 */
public class OpenDoorRecordEvent extends ModelEvent<List<DoorOpenRecordBean>> {
}
