/*
 * Handles coroutine exceptions only on API levels 26 and 27. There it passes each exception to the
 * handler returned by Thread's static getUncaughtExceptionPreHandler, which it finds by
 * reflection. The method lookup runs once and its result is cached in _preHandler. On any other
 * API level, or when the method or a handler is missing, handleException returns without acting.
 */
package exceptionhandler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    public CoroutineExceptionHandlerImpl() {
        super(CoroutineExceptionHandler.Key);
    }

    private final Method getPreHandler() {
        Object current = this._preHandler;
        // Any value other than this means the lookup already ran. A cached null also returns here,
        // so a failed lookup is never retried.
        if (current != this) {
            return (Method) current;
        }
        Object found = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // A method that is not both public and static is treated as absent, leaving null
            // cached.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                found = declaredMethod;
            }
        } catch (Throwable e) {
        }
        Object preHandler = found;
        this._preHandler = preHandler;
        return (Method) preHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method method = getPreHandler();
            Object localHandler = null;
            Object invoke;
            try {
                // The method is static, so there is no receiver, and the null argument array means
                // no arguments.
                invoke = method == null ? null : method.invoke(null, null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // The reflective exception itself is rethrown unchecked, without a wrapper. The
                // leading throw only tells the compiler this path ends.
                throw CoroutineExceptionHandlerImpl.<RuntimeException>rethrow(e);
            }
            // Any other result, including null, leaves the handler null, so nothing is called.
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                localHandler = invoke;
            }
            Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) localHandler;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Throws a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
