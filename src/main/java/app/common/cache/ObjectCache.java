/*
 * Lazily created singleton wrapping one HashMap; every access locks that map, so screens on
 * different threads can share values.
 */
package app.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key/value store shared between screens.
 */
public class ObjectCache {

    public static volatile ObjectCache instance;

    public static ObjectCache getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field makes the second null check see a fully
            // built object. The lock used is Map.class.
            synchronized (Map.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }

        return instance;
    }

    public final Map<Object, Object> values = new HashMap<>();

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public Object put(String key, Object value) {
        synchronized (values) {
            return values.put(key, value);
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object get(String key) {
        synchronized (values) {
            if (values.containsKey(key)) {
                return values.get(key);
            }

            return null;
        }
    }

    public void remove(String key) {
        synchronized (values) {
            if (values.containsKey(key)) {
                values.remove(key);
            }
        }
    }

    public void clear() {
        synchronized (values) {
            values.clear();
        }
    }
}
