/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by any registry): a WebView with a
 * JavaScript bridge both ways.
 * Page to app: the page calls dsBridge.call(name, arg), answered at once with the method's return
 * value, or dsBridge.call(name, arg, callbackName), where complete(value) on the method's
 * CompletionHandler calls the page's global function callbackName(value). name is "method" for an
 * object added with a null namespace, else "namespace.method"; the methods are the object's
 * @JavascriptInterface methods taking (Object arg) or (Object arg, CompletionHandler handler).
 * App to page: callHandler(name, ...) calls the page's global function name(args...) and hands its
 * result to the OnReturnValue.
 * A run without a JavaScript engine (Robolectric) plays the page with callFromPage, and reads with
 * getPageCalls what reached the page: each callHandler and each completed callback, as name(args).
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Bridge bridge = new Bridge();
    private final List<String> pageCalls = new ArrayList<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge, "dsBridge");
    }

    /** What the page's dsBridge.call(name, arg[, callback]) does; returns the method's return value. */
    public String callFromPage(String name, String arg, String callback) {
        return bridge.call(name, arg, callback);
    }

    /** The calls that reached the page so far, in order, each as name(args) in JavaScript. */
    public synchronized List<String> getPageCalls() {
        return new ArrayList<>(pageCalls);
    }

    private synchronized void recordPageCall(String call) {
        pageCalls.add(call);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    @SuppressWarnings("unchecked")
    private <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        StringBuilder js = new StringBuilder();
        for (Object arg : args == null ? new Object[0] : args) {
            js.append(js.length() == 0 ? "" : ",").append(toJs(arg));
        }
        recordPageCall(method + "(" + js + ")");
        evaluate("(function(f){return typeof f==='function'?f(" + js + "):null;})(window["
                + JSONObject.quote(method) + "])", handler == null ? null : result -> handler.onValue((T) fromJs(result)));
    }

    private void evaluate(String script, ValueCallback<String> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, callback);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, callback));
        }
    }

    private static String toJs(Object value) {
        return value == null || value instanceof Number || value instanceof Boolean || value instanceof JSONObject
                || value instanceof JSONArray ? String.valueOf(value) : JSONObject.quote(value.toString());
    }

    private static Object fromJs(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalStateException(json, e);
        }
    }

    /** The object the page sees as dsBridge; the WebView calls it on a background thread. */
    private class Bridge {
        @JavascriptInterface
        public String call(String name, String arg) {
            return call(name, arg, null);
        }

        @JavascriptInterface
        public String call(String name, String arg, String callback) {
            int dot = name.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
            if (target == null) {
                return null;
            }
            // A call is answered once: the page's callback is gone after its first value.
            boolean[] answered = {false};
            CompletionHandler<Object> handler = value -> {
                synchronized (answered) {
                    if (callback == null || answered[0]) {
                        return;
                    }
                    answered[0] = true;
                }
                recordPageCall(callback + "(" + toJs(value) + ")");
                evaluate(callback + "(" + toJs(value) + ")", null);
            };
            try {
                for (Method method : target.getClass().getMethods()) {
                    if (!method.getName().equals(name.substring(dot + 1))
                            || !method.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] types = method.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        method.invoke(target, arg, handler);
                        return null;
                    }
                    if (types.length == 1) {
                        Object result = method.invoke(target, arg);
                        return result == null ? null : result.toString();
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return null;
        }
    }
}
