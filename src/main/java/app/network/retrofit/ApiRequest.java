package app.network.retrofit;

/**
 * Empty marker types. ApiCallback casts the callback to RequestCallback before use.
 */
public interface ApiRequest<M, R> {

    /** Sends the request; the loaders override it (ActionStatusUpdateLoader only holds state). */
    default void load(M request, R callback) {
    }

    interface ResponseCallback {
    }
}
