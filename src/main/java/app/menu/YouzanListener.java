/*
 * Declares one callback taking a cookie key, an int buyItem and a method name.
 */
package app.menu;

/**
 * 发起有赞请求的接口。
 *
 */
public interface YouzanListener {

    void requestYouzan(String cookieKey, int buyItem, String method);

}
