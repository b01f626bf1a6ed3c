/*
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served by any registry): an
 * asynchronous JavaScript-bridge method calls complete once to send its result back to the page.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
