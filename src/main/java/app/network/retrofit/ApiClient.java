/*
 * Builds and caches one Retrofit instance for the app, pointed at the base_url resource and using
 * Gson for bodies. Its OkHttp client adds a Language header to each request and applies timeouts
 * from integer resources. When a login token is stored, the client also gets an AuthInterceptor.
 */
package app.network.retrofit;

import android.text.TextUtils;

import app.common.format.AppUtils;
import app.common.format.SessionPrefs;

import com.google.gson.Gson;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class ApiClient {

    /**
     * volatile so a thread reading it outside the lock sees a fully built instance.
     */
    public static volatile Retrofit retrofit;

    /**
     * Double-checked locking: only the first call builds, and later calls return the cached
     * instance. Settings read in createHttpClient, including the token, therefore stay as they
     * were at that first build.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (Retrofit.class) {
                if (retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(BaseApplication.instance.getResources().getString(R.string.base_url));

                    OkHttpClient httpClient = createHttpClient();
                    builder.client(httpClient);

                    Gson gson = new Gson();
                    builder.addConverterFactory(GsonConverterFactory.create(gson));

                    retrofit = builder.build();
                }
            }
        }
        return retrofit;
    }

    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Log
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);

        // Header Interceptor
        builder.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder();
            String currentLanguageCode = SessionPrefs.getInstance().getCurrentLanguage();
            // Fallback
            if(currentLanguageCode == null) {
                // Used when no language is stored in the session.
                currentLanguageCode = AppUtils.getDefaultLanguage();
            }
            // header replaces any Language value the request already had.
            requestBuilder.header("Language", currentLanguageCode);

            requestBuilder.method(original.method(), original.body());

            Request request = requestBuilder.build();

            return chain.proceed(request);
        });

        // Both timeouts are in seconds.
        builder.connectTimeout(BaseApplication.instance.getResources().getInteger(R.integer.retrofit_connect_timeout), TimeUnit.SECONDS);
        builder.readTimeout(BaseApplication.instance.getResources().getInteger(R.integer.retrofit_read_timeout), TimeUnit.SECONDS);

        String token = SessionPrefs.getInstance().getLoginToken();
        if(!TextUtils.isEmpty(token)) {
            // Added after the language interceptor, so it runs after it on each request; with no
            // token, requests leave without an Authorization header.
            AuthInterceptor authInterceptor = new AuthInterceptor(token);
            if (!builder.interceptors().contains(authInterceptor)) {
                builder.addInterceptor(authInterceptor);
            }
        }

        return builder.build();
    }
}
