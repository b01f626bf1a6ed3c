package event;

/**
 * 发送验证码
 */
public class GetCodeEvent extends ModelEvent<String> {
}
