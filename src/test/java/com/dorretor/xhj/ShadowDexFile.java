package com.dorretor.xhj;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's dex files, which the JVM host doesn't have: ARouter finds its generated route classes by
 * listing the classes of the APK's dex files; here the list is the route classes on the class path.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            if (files == null) continue;
            for (String file : files) {
                if (file.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
            }
        }
        return names.toArray(new String[0]);
    }
}
