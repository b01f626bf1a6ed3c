package com.dorretor.xhj;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test starts with a new default EventBus (registered in META-INF/services): a reply posted as a
 * test ends loses the main-thread poster's message in the looper's reset, and the old bus would
 * post nothing to the main thread again.
 */
public class FreshEventBus implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
