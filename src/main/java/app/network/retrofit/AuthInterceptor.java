/*
 * Adds a bearer Authorization header built from the token given at construction, plus a JSON
 * Content-Type, to each request before passing it down the chain.
 */
package app.network.retrofit;

import app.common.format.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {

    public final String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String authorization = AppUtils.concatToString("Bearer", " ", this.token);
        // header replaces any existing value of the same name rather than adding a second one.
        builder.header("Authorization", authorization);
        builder.header("Content-Type", "Application/Json");
        Request authorizedRequest = builder.build();
        return chain.proceed(authorizedRequest);
    }
}
