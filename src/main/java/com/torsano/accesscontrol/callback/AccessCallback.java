/*
 * Single-method callback that receives the outcome of an open-door request as an AccessResult.
 */
package com.torsano.accesscontrol.callback;

public interface AccessCallback {
    void onResult(AccessResult results);
}
