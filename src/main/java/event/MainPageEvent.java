package event;

/**
 * Posted by NativeApi after login or house binding, addressed by tag to the main page.
 */
public class MainPageEvent {
    private final String tag;

    public MainPageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
