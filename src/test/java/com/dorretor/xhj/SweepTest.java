/*
 * Checks three pieces of the app under Robolectric, apart from any screen. The manifest must
 * resolve the JPush user-service action to PushService, and that service must survive create, one
 * start and destroy. ARouter$$Providers$$xhj must map SerializationService to a class whose JSON
 * round trip keeps generic element types. PictureSelectorManager.setCompressImage must report a
 * tiny picked image by its own path.
 */
package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$xhj;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.common.service.PushService;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Handlers outside the screens' areas: the push service, ARouter's JSON service, compressing picked images. */
@RunWith(RobolectricTestRunner.class)
public class SweepTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushServiceIsTheAppsServiceForJPush() {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        // resolveService with flags 0 matches the intent against the manifest that Robolectric
        // loaded; a null result would surface as a NullPointerException on the next line rather
        // than as an assertion failure.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);

        assertEquals(PushService.class.getName(), info.serviceInfo.name);
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).destroy();
    }

    @Test
    public void arouterFindsTheJsonServiceAndItKeepsGenericTypes() throws Exception {
        Map<String, RouteMeta> providers = new HashMap<>();
        // loadInto fills the map keyed by the provider interface's class name, so the lookup uses
        // SerializationService's name; getDestination gives the implementing class, which is
        // instantiated by reflection.
        new ARouter$$Providers$$xhj().loadInto(providers);
        SerializationService json = (SerializationService)
                providers.get(SerializationService.class.getName()).getDestination().newInstance();

        // The anonymous TypeToken subclass keeps List<Integer> as a runtime Type for the service
        // to rebuild the elements; comparing with [1, 2] shows they came back as Integers and not
        // as another number type.
        List<Integer> back = json.parseObject(json.object2Json(Arrays.asList(1, 2)), new TypeToken<List<Integer>>() {}.getType());
        assertEquals(Arrays.asList(1, 2), back);
    }

    @Test
    public void aSmallPickedPngComesBackUncompressed() throws Exception {
        File png = new File(app.getCacheDir(), "small.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        Map<String, String> done = new HashMap<>();
        PictureSelectorManager.setCompressImage(app, Arrays.asList(Uri.fromFile(png)), done::put);
        // The callback can arrive after the call returns, so each round sleeps 10 ms and drains
        // the main looper; it stops once an entry is put, or after 200 rounds (about two seconds).
        for (int i = 0; i < 200 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The map's text is the failure message; if nothing arrived, iterator().next() throws
        // instead. Getting the original absolute path back shows no compressed copy was made.
        assertEquals(done.toString(), png.getAbsolutePath(), done.values().iterator().next());
    }
}
