/*
 * Process-wide singleton map, created lazily with double-checked locking on a volatile field.
 * Every read, write and clear locks on the map itself. JsonApiRequest reads its language and
 * authorization header values from it.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory key/value store shared across the app.
 */

public class CacheManager {
    public static volatile CacheManager instance;

    public final Map<Object, Object> cache = new HashMap<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (Map.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }

        return instance;
    }

    public Object put(final String key, final Object data) {
        synchronized (cache) {
            return cache.put(key, data);
        }
    }

    public Object get(final String key) {
        synchronized (cache) {
            // Returns null both for a missing key and for a key stored with null.
            return cache.containsKey(key) ? cache.get(key) : null;
        }
    }

    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
