package event;

import com.dorretor.xhj.bean.AccountBean;

/**
 * 微信账号绑定手机号
 */
public class CodeLoginEvent extends ModelEvent<AccountBean> {
}
