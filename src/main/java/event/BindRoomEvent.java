/*
 * The house travels in the inherited data field; a flag never set stays 0, so it does not ask for
 * the load.
 */
package event;

import com.dorretor.xhj.module.home.binding.bean.HouseBean;

/**
 * 当前房间信息; flag 1 表示需要加载主页数据
 */
public class BindRoomEvent extends ModelEvent<HouseBean> {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
