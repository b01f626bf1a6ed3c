package event;

/**
 * A payment's result, handed by NativeApi to the page's pending callback.
 */
public class PayResultEvent {
    private final String result;

    public PayResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
