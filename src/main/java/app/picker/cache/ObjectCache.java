/*
 * Keeps one process-wide map from keys to arbitrary objects. put, get and clear each lock on the
 * map. get returns null both for a missing key and for a key stored with null.
 */
package app.picker.cache;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
    public final Map<Object, Object> map = new HashMap<>();

    public static volatile ObjectCache instance;

    public static ObjectCache getInstance() {
        if (instance == null) {
            // This is double-checked creation: the volatile field lets other threads see the fully
            // built instance.
            synchronized (Map.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }

        return instance;
    }

    public Object put(String key, Object value) {
        synchronized (map) {
            return map.put(key, value);
        }
    }

    public Object get(String key) {
        synchronized (map) {
            return map.containsKey(key) ? map.get(key) : null;
        }
    }

    public void clear() {
        synchronized (map) {
            map.clear();
        }
    }
}
