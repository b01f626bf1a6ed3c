package org.linphone.mediastream;

/** Stand-in for linphone's mediastream Version: the native libraries' ABI check. */
public class Version {
    public static boolean isArm64() {
        return "aarch64".equals(System.getProperty("os.arch"));
    }
}
