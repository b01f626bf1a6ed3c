package event;

import com.dorretor.xhj.bean.AccountBean;

/**
 * 微信登录
 */
public class WechatLoginEvent extends ModelEvent<AccountBean> {
}
