package events;

import com.dorretor.xhj.bean.DoorInfo;
import event.ModelEvent;

/**
 * 门禁列表
 */
public class DoorListEvent extends ModelEvent<DoorInfo> {
}
