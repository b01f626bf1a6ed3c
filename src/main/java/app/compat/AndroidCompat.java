/*
 * Checks at run time whether optional Android pieces are present, namely the EventBus Android
 * component class and the android.os.Looper main looper, without failing when they are absent.
 * Each method stands alone and needs no call order.
 */
package app.compat;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import app.compat.a_2;

public abstract class AndroidCompat {

    // 能加载 AndroidComponentsImpl 即视为可用
    public static boolean isAvailable() {
        try {
            // Loading by name turns a missing class into a caught ClassNotFoundException, so the
            // method returns false instead of throwing.
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            int ver = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    public static a_2 createComponent() {
        try {
            int ver = AndroidComponentsImpl.d;
            // Reflection calls the public no-argument constructor. Any failure, including a failed
            // cast to a_2, yields null, so callers must check the result.
            return (a_2) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    // 通过反射调用 Looper.getMainLooper(), 判断是否运行在 Android 环境
    public static boolean hasMainLooper() {
        try {
            Class<?> looper = Class.forName("android.os.Looper");
            return looper.getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return false;
    }

}
