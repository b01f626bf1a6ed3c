package com.dorretor.business.base;

import android.content.Context;

/**
 * Base of the repositories that the view models ask for data: keeps the application context.
 */
public abstract class BaseRepository {

    protected Context context;

    public BaseRepository(Context context) {
        this.context = context.getApplicationContext();
    }
}
