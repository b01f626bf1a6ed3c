/*
 * Implements h_2 on the main Looper: a() reports whether the calling thread's Looper is the main
 * one, and b() builds an f bound to it.
 */
package app.compat;

import android.os.Looper;

import r5.c;
import r5.f;
import r5.h_2;
import r5.l_2;

/**
 * 基于主线程 Looper 的实现。
 */
public class MainThreadHandler implements h_2 {

    @Override
    public boolean a() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public l_2 b(c eventBus) {
        return new f(eventBus, Looper.getMainLooper(), 10);
    }

}
