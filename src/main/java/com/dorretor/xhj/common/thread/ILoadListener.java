/*
 * A single callback that InitializeThread calls at the end of initialize() when a listener is set.
 */
package com.dorretor.xhj.common.thread;

public interface ILoadListener {
    void onLoadFinished();
}
