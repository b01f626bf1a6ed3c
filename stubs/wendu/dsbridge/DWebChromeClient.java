/*
 * Stand-in for DSBridge's DWebChromeClient (wendu.dsbridge, not served by any registry): a
 * WebChromeClient that declares the file chooser of old WebViews and the context it works in.
 */
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public abstract class DWebChromeClient extends WebChromeClient {

    /** Called by WebViews before Android 5 for an &lt;input type="file"&gt;; no file is chosen unless overridden. */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        valueCallback.onReceiveValue(null);
    }

    /** The context (usually the activity) the page is shown in. */
    public abstract Context getContext();
}
