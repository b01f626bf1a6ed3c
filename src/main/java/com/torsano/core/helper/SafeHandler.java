/*
 * A Handler on the creating thread's looper that holds its target only through a weak reference,
 * so pending messages don't keep the target alive. Once the target is collected, messages are
 * dropped instead of reaching handlerMessageAction, and getObj returns null.
 */
package com.torsano.core.helper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class SafeHandler<T> extends Handler {

    public WeakReference<T> reference;

    public SafeHandler(T t) {

        this.reference = new WeakReference<T>(t);
    }

    public T getObj() {

        return reference.get();
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        if (!isObjectExist())
            return;
        handlerMessageAction(msg);
    }

    public abstract void handlerMessageAction(Message msg);

    public boolean isObjectExist() {

        return reference != null && (reference.get() != null);
    }
}
