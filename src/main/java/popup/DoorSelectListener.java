package popup;

import com.dorretor.xhj.bean.DoorInfoItem;

/**
 * 选中门的回调
 */
public interface DoorSelectListener {
    void onDoorSelected(DoorInfoItem item);
}
