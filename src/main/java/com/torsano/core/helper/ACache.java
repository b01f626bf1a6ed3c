/*
 * Each key names a file directly under the cache folder. put writes that file with Java
 * serialization, replacing any earlier value, and the getters read it back, giving null for a
 * missing file or any read failure.
 */
package com.torsano.core.helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** A named file cache in the app's cache folder: one file a key, holding a text or a serialized object. */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder and any missing parents before first use; the result is not checked.
        dir.mkdirs();
    }

    public static ACache get(Context context, String name) {
        return new ACache(new File(context.getCacheDir(), name));
    }

    public void put(String key, String value) {
        // A String is Serializable, so text is stored as a serialized object rather than plain
        // text; getAsString reads it back.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // An object stored under this key that is not a String yields null here.
        return value instanceof String ? (String) value : null;
    }

    public boolean remove(String key) {
        // Returns false when the file did not exist or could not be deleted.
        return new File(dir, key).delete();
    }
}
