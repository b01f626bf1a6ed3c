/*
 * Single-method callback that receives a Component in onResult.
 */
package listeners;

import component.Component;

public interface ResultListener {
    void onResult(Component object);
}
