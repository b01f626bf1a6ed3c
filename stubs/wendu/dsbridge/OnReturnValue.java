/*
 * Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, not served by any registry): receives the
 * value a JavaScript handler returned to DWebView.callHandler.
 */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
