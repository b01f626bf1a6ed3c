package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.idle;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.framework.event.BaseEvent;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.server.BackendServer;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the module line's models as their callers do: the app's Application started after consent,
 * the backend stand-in, a logged-in account (token {@link #TOKEN}); records each event the models post.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ModuleModelRun {
    protected static final String TOKEN = "token-1";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendServer server;
    protected final List<Posted> posted = new CopyOnWriteArrayList<>();

    /** One post of a model's event as it stood then (a model posts its event object again after changing it). */
    public static class Posted {
        public final Class<?> type;
        public final int what;
        public final String code;
        public final String message;
        public final Object data;

        Posted(BaseEvent<?, ?> event) {
            type = event.getClass();
            what = event.getWhat();
            code = event.getCode();
            message = event.getMessage();
            data = event.getData();
        }

        @Override
        public String toString() {
            return type.getSimpleName() + " what=" + what + " code=" + code + " message=" + message + " data=" + new Gson().toJson(data);
        }
    }

    @Subscribe
    public void onModelEvent(BaseEvent<?, ?> event) {
        posted.add(new Posted(event));
    }

    @Before
    public void startApp() throws Exception {
        server = BackendJobsTest.startAppAfterConsent(app);
        AccountBean account = new AccountBean();
        account.setAccessToken(TOKEN);
        account.setId(server.addAccount(TOKEN, "13800000000"));
        AccountCache.saveAccount(account);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopApp() {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        idle(200);
        EventBus.getDefault().unregister(this);
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        ActivityStack.getInstance().finishAll();
        server.stop();
    }

    /** Waits for the answer (what 2 or 3) to a call that posts events of this type; drops that call's posts. */
    protected Posted answer(Class<?> type) {
        assertTrue("no answer as " + type.getSimpleName(), waitFor(() -> posted.stream().anyMatch(p -> p.type == type && p.what != 1)));
        for (Posted p : posted) {
            if (p.type != type) continue;
            posted.remove(p);
            if (p.what != 1) return p;
        }
        throw new AssertionError();
    }
}
