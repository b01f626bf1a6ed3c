package auth;

import event.LoginEvent;

/**
 * 登录状态失效 (接口返回 401)
 */
public class LoginExpiredEvent extends LoginEvent {
}
