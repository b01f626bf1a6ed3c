/*
 * Single-method callback that receives a Component in onRequest.
 */
package listeners;

import component.Component;

public interface RequestListener {
    void onRequest(Component object);
}
