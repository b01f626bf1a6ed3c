package event;

/**
 * Base of the flat line's model events (event.* and events.*): the tag of the screen that asked,
 * the status (1 loading, 2 success, 3 failure), the reply's code, its text and its data.
 * The flat models and screens name the same fields in several ways (status/state/type/returnFlag,
 * message/errorMessage/event/info/error, data/payload/object); each such name is the same field here.
 */
public class ModelEvent<T> {

    private String tag;
    private int status;
    private String code;
    private String message;
    private String desc;
    private T data;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    public void setType(int type) {
        this.status = type;
    }

    public int getReturnFlag() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String errorMessage) {
        this.message = errorMessage;
    }

    public void setEvent(String event) {
        this.message = event;
    }

    public String getInfo() {
        return message;
    }

    public String getError() {
        return message;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPayload(T payload) {
        this.data = payload;
    }

    public T getObject() {
        return data;
    }
}
