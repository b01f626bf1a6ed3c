package event;

/**
 * The text a QR scan gave (null when it failed), from the scan screen's result to the bridge
 * call that asked for it.
 */
public class ScanResultEvent {

    private String result;

    public ScanResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
