package app.menu;

/**
 * 全局共享的静态变量。
 *
 */
public abstract class SharedValues {

    /**
     * All fields are mutable statics shared across the process; the four door-access credentials start as null.
     */
    public static String SHOP_HOME = "";
    public static String account;
    public static String appKey;
    public static String appSecret;
    public static String accessToken;
    public static int unsetCode = -1;

}
