/*
 * Callback that receives a visibility flag and a willScrollTo flag.
 */
package listeners;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible,boolean willScrollTo);
}
