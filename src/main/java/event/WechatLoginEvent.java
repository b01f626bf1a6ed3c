package event;

import com.dorretor.xhj.bean.AccountBean;

/**
 * The result of a WeChat login; extra carries the WeChat access token that the login was made
 * with.
 */
public class WechatLoginEvent extends ModelEvent<AccountBean> {

    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
