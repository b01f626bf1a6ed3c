/*
 * Base class for serializable beans. It gives each bean a Gson JSON form and a static registry
 * that maps a key to a weak reference. The key is the class name by default. Registered instances
 * can be looked up later without the registry keeping them alive.
 */
package com.talleno.talkback.net.bean;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseModel implements Serializable {
	/**
	 * This map is shared by every subclass. Entries whose objects were collected are never
	 * removed, and lookups return null for them.
	 */
	private static final Map<String, WeakReference<Object>> sInstanceSet = new HashMap<>();

	public static <T> T getReferenceInstance(Class<T> clazz) {//Reference引用
		WeakReference<Object> weakReference = sInstanceSet.get(clazz.getName());
		if (weakReference != null && weakReference.get() != null) {
			return (T) weakReference.get();
		}
		return null;
	}
	public static <T> T getReferenceInstance(String key, Class<T> clazz) {//Reference引用
		WeakReference<Object> weakReference = sInstanceSet.get(key);
		if (weakReference != null && weakReference.get() != null) {
			return (T) weakReference.get();
		}
		return null;
	}
	/**
	 * Stored under the class name, so the class-only getter finds it. Registering the same class
	 * again replaces the earlier instance.
	 */
	public static <T> void weakReferenceInstance(T instance, Class<T> clazz) {
		sInstanceSet.put(clazz.getName(), new WeakReference<Object>(instance));
	}
	public static void weakReferenceInstance(String key, Object instance) {
		sInstanceSet.put(key, new WeakReference<Object>(instance));
	}	
	
	public String toJson() {
		return new GsonBuilder().create().toJson(this);
	}
}
