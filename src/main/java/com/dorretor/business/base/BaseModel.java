package com.dorretor.business.base;

import android.content.Context;

import bus.MessageBus;
import event.ModelEvent;

public abstract class BaseModel {

    protected Context context;

    public BaseModel(Context context) {
        // Keeps the application context so no Activity is held; the context passed in must be
        // non-null.
        this.context = context.getApplicationContext();
    }
    protected void sendTagged(ModelEvent message, String tag, String payload) {
        MessageBus bus = MessageBus.getDefault();
        // The type tells receivers which fields are set: 3 is tag and event, 1 bare, 2 adds a
        // payload.
        message.setType(3);
        message.setEvent(payload);
        message.setTag(tag);
        bus.post(message);
    }

    protected void sendSimple(ModelEvent message) {
        MessageBus bus = MessageBus.getDefault();
        message.setType(1);
        bus.post(message);
    }

    protected void sendWithPayload(ModelEvent message, String tag, String event, Object payload) {
        MessageBus bus = MessageBus.getDefault();
        message.setType(2);
        message.setTag(tag);
        message.setEvent(event);
        message.setPayload(payload);
        bus.post(message);
    }
}
