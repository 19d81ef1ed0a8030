package app.network.retrofit;

/**
 * Empty marker types. ApiCallback casts the callback to ResponseHandler before use.
 */
public interface ApiRequest<M, R> {

    interface ResponseCallback {
    }
}
