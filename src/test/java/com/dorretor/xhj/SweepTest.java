package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$xhj;
import com.dorretor.framework.utils.PictureSelectorManager;
import com.dorretor.xhj.common.service.PushService;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Handlers outside the screens' areas: the push service, ARouter's JSON service, picking and compressing images. */
@RunWith(RobolectricTestRunner.class)
public class SweepTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushServiceIsTheAppsServiceForJPush() {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);

        assertEquals(PushService.class.getName(), info.serviceInfo.name);
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).destroy();
    }

    @Test
    public void arouterFindsTheJsonServiceAndItKeepsGenericTypes() throws Exception {
        Map<String, RouteMeta> providers = new HashMap<>();
        new ARouter$$Providers$$xhj().loadInto(providers);
        SerializationService json = (SerializationService)
                providers.get(SerializationService.class.getName()).getDestination().newInstance();

        List<Integer> back = json.parseObject(json.object2Json(Arrays.asList(1, 2)), new TypeToken<List<Integer>>() {}.getType());
        assertEquals(Arrays.asList(1, 2), back);
    }

    @Test
    public void pickedImagesOpenTheAlbumAndSmallOnesComeBackUncompressed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // PictureSelector ignores a second open within 600 ms of the clock's last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PictureSelectorManager.selectPhotoNoCut(activity, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
            }

            @Override
            public void onCancel() {
            }
        }, "image/png");

        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(1, config.maxSelectNum);

        File png = new File(app.getCacheDir(), "small.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        Map<String, String> done = new HashMap<>();
        config.compressFileEngine.onStartCompress(activity, new ArrayList<>(Arrays.asList(Uri.fromFile(png))), done::put);
        for (int i = 0; i < 200 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(done.toString(), done.values().iterator().next());
        assertEquals(done.toString(), png.getAbsolutePath(), done.values().iterator().next());
    }
}
