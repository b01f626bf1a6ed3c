/*
 * Base for caches that keep a Context and reach a file cache opened under the name ACache on each
 * access.
 */
package com.torsano.core.module;

import android.content.Context;

import com.torsano.core.helper.ACache;

/**
 * 缓存基类
 */
public class BaseCache {

	public Context context;

    public ACache getACache() {
        return ACache.get(context, "ACache");
    }

	public BaseCache(Context context) {
        this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
