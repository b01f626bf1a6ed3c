package app.menu;

/**
 * 全局共享的静态变量。
 *
 */
public abstract class SharedValues {

    /**
     * All fields are mutable statics shared across the process; the four texts start as null.
     */
    public static String SHOP_HOME = "";
    public static String primaryText;
    public static String secondaryText;
    public static String tertiaryText;
    public static String quaternaryText;
    public static int unsetCode = -1;

}
