package event;

import com.dorretor.xhj.bean.HouseStatusBean;

/**
 * 设备房间状态信息
 */
public class RoomListEvent extends ModelEvent<HouseStatusBean> {
}
