package com.dorretor.business.base;

import android.content.Context;

import com.dorretor.framework.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import event.ModelEvent;

public abstract class BaseModel {

    protected Context context;

    public BaseModel(Context context) {
        // Keeps the application context so no Activity is held; the context passed in must be
        // non-null.
        this.context = context.getApplicationContext();
    }
    protected void sendTagged(ModelEvent message, String code, String payload) {
        EventBus bus = EventBus.getDefault();
        // The type tells receivers which fields are set: 3 is code and event, 1 bare, 2 adds a
        // payload. The event keeps the tag its caller gave it.
        message.setType(3);
        message.setEvent(payload);
        message.setCode(code);
        bus.post(message);
    }

    protected void sendSimple(ModelEvent message) {
        EventBus bus = EventBus.getDefault();
        message.setType(1);
        bus.post(message);
    }

    protected void sendWithPayload(ModelEvent message, String code, String event, Object payload) {
        EventBus bus = EventBus.getDefault();
        message.setType(2);
        message.setCode(code);
        message.setEvent(event);
        message.setPayload(payload);
        bus.post(message);
    }

    /**
     * The module line's form of the three posts above, for its BaseEvents: what 1 when the request
     * starts, 2 with the result in arg3, 3 with the failure text in arg4 and message.
     */
    protected void requestStart(BaseEvent<?, ?> event) {
        event.setWhat(1);
        EventBus.getDefault().post(event);
    }

    protected <T> void requestSuccess(BaseEvent<T, ?> event, String code, String message, T data) {
        event.setWhat(2);
        event.setCode(code);
        event.setMessage(message);
        event.setArg3(data);
        EventBus.getDefault().post(event);
    }

    protected void requestFail(BaseEvent<?, String> event, String code, String message) {
        event.setWhat(3);
        event.setCode(code);
        event.setArg4(message);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
