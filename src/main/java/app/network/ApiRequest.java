package app.network;

/**
 * Framework Interface to make API Request and Handle Response
 */

public interface ApiRequest<M, R> {
    /* To handle Response , You have to implement this interface in the subscriber */
    interface ResponseListener {
    }

    void load(M param, R listener);

}
