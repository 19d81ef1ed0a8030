package app.network.retrofit;

import android.text.TextUtils;

import app.common.format.AppUtils;
import app.common.format.SessionPrefs;

import c.e.b.o;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import e.H;
import e.L;
import e.a.c.g_2;

import g.G;
import g.I;
import g.a.a.a_2;
import g.j;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds one shared client for the app. Timeouts and the login token are read once, when the
 * client is built. Language is read on every request.
 */
public final class ApiClient {

    public static volatile G retrofit;

    /**
     * Double-checked locking. The volatile field and the second null check under the lock give
     * every thread the same instance.
     */
    public static G getRetrofit() {
        if (retrofit == null) {
            synchronized (G.class) {
                if (retrofit == null) {
                    G.a_2 builder = new G.a_2();
                    // The base URL comes from a string resource, so it is fixed for the life of
                    // the process.
                    builder.a(BaseApplication.instance.getResources().getString(R.string.base_url));

                    H httpClient = createHttpClient();
                    I.a(httpClient, "client == null");
                    I.a(httpClient, "factory == null");
                    builder.b = httpClient;

                    o gson = new o();
                    a_2 converterFactory = new a_2(gson);
                    List<j.a_2> converterFactories = builder.d;
                    I.a(converterFactory, "factory == null");
                    converterFactories.add(converterFactory);

                    retrofit = builder.a();
                }
            }
        }
        return retrofit;
    }

    public static H createHttpClient() {
        H.a_2 builder = new H.a_2();

        // Log
        e.b.b_2 httpLoggingInterceptor = new e.b.b_2();
        e.b.b_2.a_2 level = e.b.b_2.a_2.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        httpLoggingInterceptor.d = level;
        builder.a(httpLoggingInterceptor);

        // Header Interceptor
        builder.a(chain -> {
            L original = ((g_2) chain).f;

            L.a_2 requestBuilder = original.c();
            // Read per request, so a language change applies from the next call. Null falls back
            // to the app default.
            String currentLanguageCode = SessionPrefs.getInstance().getCurrentLanguage();
            // Fallback
            if(currentLanguageCode == null) {
                currentLanguageCode = AppUtils.getDefaultLanguage();
            }
            requestBuilder.c_4.c("Language", currentLanguageCode);

            requestBuilder.a(original.b, original.d);

            L request = requestBuilder.a();

            g_2 realChain = (g_2) chain;
            return realChain.a(request, realChain.b, realChain.c_4, realChain.d);
        });

        // Both timeouts are integer resources in seconds. For example, a value of 30 waits 30
        // seconds.
        builder.a(BaseApplication.instance.getResources().getInteger(R.integer.retrofit_connect_timeout), TimeUnit.SECONDS);
        builder.b(BaseApplication.instance.getResources().getInteger(R.integer.retrofit_read_timeout), TimeUnit.SECONDS);

        String token = SessionPrefs.getInstance().getLoginToken();
        // A null or empty token means requests are built without the authorization interceptor.
        if(!TextUtils.isEmpty(token)) {
            AuthInterceptor authInterceptor = new AuthInterceptor(token);
            if (!builder.e_3.contains(authInterceptor)) {
                builder.a(authInterceptor);
            }
        }

        return builder.a();
    }
}
