package app.network.retrofit;

import app.common.format.AppUtils;
import e.D;
import e.L;
import e.P;
import e.a.c.g_2;

import java.io.IOException;

public class AuthInterceptor implements D {

    public final String token;

    /**
     * The token is fixed at construction, so a different token needs a new interceptor.
     */
    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public P a(D.a_2 chain) throws IOException {
        L request = ((g_2) chain).f;
        String token = this.token;
        L.a_2 builder = request.c();
        // The value is "Bearer", a space, then the token. For example, token abc123 gives "Bearer
        // abc123".
        String authorization = AppUtils.concatToString(new Object[]{"Bearer", " ", this.token});
        builder.c_4.c("Authorization", authorization);
        builder.c_4.c("Content-Type", "Application/Json");
        L authorizedRequest = builder.a();
        g_2 realChain = (g_2) chain;
        return realChain.a(authorizedRequest, realChain.b, realChain.c_4, realChain.d);
    }
}
