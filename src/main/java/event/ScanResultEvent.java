package event;

/**
 * The text of a scanned QR code (null when nothing was read), posted by the web screens from
 * their scan result and handed by NativeApi to the page.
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
