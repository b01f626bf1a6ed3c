/*
 * Checks which intent RouterActionJump.buildRouterIntent builds from a target, a client type, a
 * title, a url, a flag and an optional JSON string. setUp starts the splash first, and the tests
 * then read the component and extras of each intent. Native targets resolve by name, old constant
 * or path, and an unknown one gives null. The h5 type opens WebViewActivity with the JSON's fields
 * as typed extras.
 */
package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SmartTrafficActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.common.router.RouterActionJump;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routing rules that a menu's target, client type and extra parameter go through. */
@RunWith(RobolectricTestRunner.class)
public class RouterActionJumpTest {

    @Before
    public void setUp() {
        // Intents are built from the top screen of the activity stack.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
    }

    @Test
    public void nativeTargetsMapToTheirScreens() {
        // The same screen is reached by its class name, by its old constant, and "/home" by path.
        assertEquals(SmartTrafficActivity.class.getName(), target("SmartTrafficActivity"));
        assertEquals(SmartTrafficActivity.class.getName(), target(RouterActionJump.ACTION_SMART_TRAFFIC_OLD));
        assertEquals(NewMainWebActivity.class.getName(), target("/home"));
        // An unknown native target builds no intent at all.
        assertNull(RouterActionJump.buildRouterIntent("UnknownActivity", "native", "t", "u", false, null));

        Intent notice = RouterActionJump.buildRouterIntent(RouterActionJump.ACTION_NOTICE, "native", "公告", "http://h5/notice", false, null);
        assertEquals(FullScreenWebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://h5/notice", notice.getStringExtra("url"));
        assertTrue(notice.getBooleanExtra("is_show_toolbar", false));
    }

    @Test
    public void h5TargetOpensTheWebPageWithTheExtraParameters() {
        // The h5 client type opens the web screen whatever the target is; each JSON field becomes
        // an extra of its own type, and the whole JSON string goes in under result_entity.
        Intent intent = RouterActionJump.buildRouterIntent("/x", "h5", "活动", "http://h5/a", true, "{\"count\":42,\"name\":\"n\"}");

        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://h5/a", intent.getStringExtra("url"));
        assertEquals(42, intent.getIntExtra("count", 0));
        assertEquals("n", intent.getStringExtra("name"));
        assertEquals("{\"count\":42,\"name\":\"n\"}", intent.getStringExtra("result_entity"));
        // A whole number beyond int goes in as a long.
        assertEquals(3000000000L, RouterActionJump.buildRouterIntent("/x", "h5", "活动", "http://h5/a", true, "{\"houseId\":3000000000}").getLongExtra("houseId", 0));
    }

    /**
     * Only for targets that resolve: a null intent fails with a NullPointerException.
     */
    private static String target(String targetActivity) {
        return RouterActionJump.buildRouterIntent(targetActivity, "native", "t", "u", false, null).getComponent().getClassName();
    }
}
