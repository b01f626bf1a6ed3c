/*
 * The shop address travels in the inherited data field; extra stays null unless setExtra is
 * called.
 */
package event;

import com.dorretor.xhj.bean.ShopAddressBean;

/**
 * 管家店铺地址; extra 带回请求时给的原地址
 */
public class HousekeeperShopUrlEvent extends ModelEvent<ShopAddressBean> {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
