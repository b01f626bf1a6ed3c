package com.dorretor.xhj;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * The host's part that ARouter needs: ARouter finds its generated route classes by listing the
 * classes of the APK's dex files, which a Robolectric run doesn't have. The list it gets here is
 * that of the route classes on the class path (com/alibaba/android/arouter/routes/).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            if (url.getProtocol().equals("file")) {
                for (String file : new File(url.toURI()).list()) {
                    names.add(className(ROUTES + "/" + file));
                }
            } else if (url.getProtocol().equals("jar")) {
                String path = url.getPath();
                try (JarFile jar = new JarFile(new File(new URL(path.substring(0, path.indexOf("!/"))).toURI()))) {
                    for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(ROUTES + "/") && entry.endsWith(".class")) names.add(className(entry));
                    }
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static String className(String path) {
        return path.replace(".class", "").replace('/', '.');
    }
}
