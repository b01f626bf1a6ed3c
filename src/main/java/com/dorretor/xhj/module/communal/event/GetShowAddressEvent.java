/*
 * Lifecycle event for shop address requests, carrying a ShopAddressBean result and a string error,
 * plus values from the caller: whether to navigate, a URL type and an order flag that both default
 * to 0, and an optional treasure bean. The model copies the caller's values onto the event so they
 * travel back to subscribers with the result.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.module.home.treasure.bean.TreaSureBean;

public class GetShowAddressEvent extends BaseEvent<ShopAddressBean, String> {
    /**
     * 是否需要跳转
     */
    boolean isGo;
    private int urlType = 0;
    private int isOrder = 0;

    public boolean isGo() {
        return isGo;
    }

    public void setGo(boolean go) {
        isGo = go;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    private TreaSureBean mTreaSureBean;


    public TreaSureBean getTreaSureBean() {
        return mTreaSureBean;
    }

    public void setTreaSureBean(TreaSureBean treaSureBean) {
        mTreaSureBean = treaSureBean;
    }
}
