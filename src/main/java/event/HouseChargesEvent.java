package event;

/**
 * Posted by NativeApi with the charges of all houses the page reported ("" when it failed).
 */
public class HouseChargesEvent {
    private final String data;

    public HouseChargesEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
