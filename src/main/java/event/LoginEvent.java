package event;

/**
 * 登录状态变化; type 说明是哪一种 (2: 登录失效)
 */
public class LoginEvent {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
