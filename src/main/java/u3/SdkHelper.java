package u3;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Sets up the third-party SDKs that AppApplication has no init method of its own for: the
 * ARouter page router, which must be set up before any route is built.
 */
public final class SdkHelper {

    private SdkHelper() {
    }

    public static void init(Application app) {
        ARouter.init(app);
    }
}
