/*
 * Lazily builds one Volley request queue for the process, with double-checked locking on a
 * volatile field. Only the first caller's context is used, and later contexts are ignored.
 */
package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the shared request queue.
 */

public final class RequestQueueHolder {
    public static final String TAG = "h";

    public static volatile RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueueHolder.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context);
                }
            }
        }

        return requestQueue;
    }

}
