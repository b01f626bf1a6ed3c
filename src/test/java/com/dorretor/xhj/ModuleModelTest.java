package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.menu.AccountCache;
import auth.LoginExpiredEvent;
import event.LoginEvent;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.module.mine.feedback.event.AddFeedbackEvent;
import com.dorretor.xhj.module.mine.feedback.model.FeedbackModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A module model's callback goes through the built base (BaseHttpResult): reply, error reply, 401. */
public class ModuleModelTest extends ModuleModelRun {
    private final List<LoginEvent> loginEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void replyAndErrorReplyGiveTheSuccessAndFailureEvents() {
        FeedbackModel model = new FeedbackModel(app);

        model.addFeedback("电梯有异响", Collections.emptyList());
        Posted ok = answer(AddFeedbackEvent.class);
        assertEquals(2, ok.what);
        assertEquals("提交成功", ok.message);
        assertEquals(Collections.singletonList("电梯有异响"), server.feedbacks());

        model.addFeedback(" ", Collections.emptyList());
        Posted fail = answer(AddFeedbackEvent.class);
        assertEquals(3, fail.what);
        assertEquals("400", fail.code);
        assertEquals("反馈内容不能为空", fail.message);
    }

    @Test
    public void expiredTokenTakesTheLoginExpiredPath() {
        server.removeAccount(TOKEN);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().push(screen);

        new FeedbackModel(app).addFeedback("电梯有异响", Collections.emptyList());

        assertTrue(waitFor(() -> !AccountCache.isLoggedIn()));
        assertTrue(waitFor(() -> "登录状态失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(1, loginEvents.size());
        assertTrue(loginEvents.get(0) instanceof LoginExpiredEvent);
        // The model's own failure event is not posted: only its start (what 1).
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).what);
        assertTrue(server.feedbacks().isEmpty());
    }
}
