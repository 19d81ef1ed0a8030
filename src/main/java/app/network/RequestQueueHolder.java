package app.network;

import a.b.f.e.a.p;

import android.content.Context;

import app.net.http.r;

/**
 * Holds the shared request queue.
 */

public final class RequestQueueHolder {
    public static final String TAG = "h";

    public static volatile r requestQueue;

    /**
     * Created once, on the first call. The context passed then builds the queue, and contexts
     * passed later are ignored.
     */
    public static r getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueueHolder.class) {
                if (requestQueue == null) {
                    requestQueue = p.c(context);
                }
            }
        }

        return requestQueue;
    }

}
