/*
 * The getter is named getDoorItem and the setter setDoorInfoItem, but both use the one field,
 * which is null until set.
 */
package events;

import com.dorretor.xhj.bean.DoorInfoItem;
import event.ModelEvent;

/**
 * 开门结果; 带着所开的门
 */
public class OpenDoorEvent extends ModelEvent<Object> {

    private DoorInfoItem doorInfoItem;

    public DoorInfoItem getDoorItem() {
        return doorInfoItem;
    }

    public void setDoorInfoItem(DoorInfoItem doorInfoItem) {
        this.doorInfoItem = doorInfoItem;
    }
}
