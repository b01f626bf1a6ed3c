/*
 * Picks an Implementation by Android SDK level. It reads Build.VERSION.SDK_INT through reflection,
 * so the class also loads where Android classes are absent.
 */
package app.compat2;

import app.compat.BaseSdkGate;
import app.impl.Implementation;

public class SdkVersionGate extends BaseSdkGate {
    private final boolean isSdkAtLeast(int level) {
        Integer sdkInt = SdkIntHolder.sdkInt;
        // A null level, meaning the lookup failed or gave zero or less, counts as passing every
        // check.
        return sdkInt == null || sdkInt.intValue() >= level;
    }

    /**
     * Uses the newer implementation when the SDK level is 34 or higher (or unknown),
     * otherwise falls back to the base implementation.
     */
    @Override
    public Implementation createImplementation() {
        return isSdkAtLeast(34) ? new app.impl.modern.ModernImplementation() : super.createImplementation();
    }

    /**
     * Holder class: the reflective lookup runs once, on the first read of sdkInt.
     */
    private static final class SdkIntHolder {
        public static final SdkIntHolder instance = new SdkIntHolder();
        public static final Integer sdkInt;

        static {
            Integer v = null;
            try {
                Object value = Class.forName("android.os.Build$VERSION")
                        .getField("SDK_INT")
                        .get(null);
                v = (value instanceof Integer) ? (Integer) value : null;
            } catch (Throwable throwable) {
                v = null;
            }
            // A missing field, a non-Integer value, or a value of zero or below is stored as null.
            sdkInt = (v == null || v <= 0) ? null : v;
        }
    }
}
