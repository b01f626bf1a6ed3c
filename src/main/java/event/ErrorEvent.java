package event;

/**
 * Has no fields: BaseActivity subscribes to it by class only.
 */
public class ErrorEvent {
}
