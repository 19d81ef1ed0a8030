package app.network;

import a.b.f.e.a.p;

import android.content.Context;
import android.text.TextUtils;

import app.base.BasePresenter;
import app.cache.CacheManager;
import app.model.ApiResponse;
import app.resources.AppStrings;

import c.b.b.a.i;
import app.net.http.m;
import app.net.http.o;
import app.net.http.q;
import app.net.http.s;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request whose response is parsed into an {@link ApiResponse} of the given type.
 */

public class JsonApiRequest extends i<ApiResponse> {

    public static final String TAG = "f";

    public final Type type;

    /**
     * listener must be a BasePresenter, because both callbacks cast it. type is kept for parsing
     * the response body.
     */
    public JsonApiRequest(final Context mContext,
                          final ApiRequest request,
                          final int method,
                          final String url,
                          final String body,
                          final ApiRequest.ResponseListener listener,
                          final Type type) {
        super(method,
                url,
                body,
                response -> {
                    // A null parsed response is reported as an error with code -1 and the generic
                    // loading message.
                    if (response != null) {
                        ((BasePresenter) listener).handleResponse(request, response);
                    } else {
                        String message = mContext.getResources().getString(AppStrings.err_loading_data);
                        ((BasePresenter) listener).handleError(request, -1, message);
                    }
                },
                error -> {
                    String message = mContext.getResources().getString(AppStrings.err_loading_data);
                    // Stays -1 when the error carries no network response.
                    int statusCode = -1;
                    if (error != null) {
                        /*
                        --------------------
                        STATUS CODE
                        --------------------
                         */
                        if (error.a != null) {
                            statusCode = error.a.a;

                            String statusLog = "STATUS CODE : " + statusCode;
                        }

                        /*
                        --------------------
                        SERVICE ERROR
                        --------------------
                         */
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            // Message priority, lowest first: the generic text, then the error's
                            // own message, then the text for a recognised cause or the server's
                            // JSON error.
                            message = error.getMessage();
                        }

                        /*
                        --------------------
                        INTERNAL ERROR
                        --------------------
                         */

                        Throwable cause = error.getCause();
                        if (cause != null) {
                            if (cause.getClass() != null) {
                                String causeLog = "SERVICE ERROR: " + cause.getClass().getSimpleName();
                            }

                            if (cause instanceof Exception) {
                                Exception e = (Exception) cause;

                                ErrorType errorType = null;
                                try {
                                    String exceptionType = e.getClass().getSimpleName();
                                    // Only the exact simple name matches, e.g.
                                    // SocketTimeoutException gives SOCKETTIMEOUTEXCEPTION. Any
                                    // other name throws IllegalArgumentException, which is caught
                                    // here, and the earlier message is kept.
                                    errorType = ErrorType.valueOf(exceptionType.toUpperCase(Locale.ROOT));
                                } catch (IllegalArgumentException ire) {
                                    String errorLog = "ERROR: " + ire.getLocalizedMessage();
                                }

                                if (errorType != null) {
                                    message = mContext.getString(errorType.getMessageId());
                                }
                            }
                        } else {
                            // The error body is read only when there is no cause.
                            if (error.a != null) {
                                if ((error.a.b != null) && (error.a.c != null)) {
                                    try {
                                        String jsonString = new String(error.a.b,
                                                p.a(error.a.c,
                                                        "utf-8"));
                                        String jsonLog = "JSON ERROR: " + jsonString;
                                        JSONObject json = new JSONObject(jsonString);
                                        // contains tests the whole text, so "Error" anywhere, in a
                                        // key or a value, takes this branch ahead of the
                                        // lower-case check. If the key is then absent, getString
                                        // throws and the message is left as it was.
                                        if (json.toString().contains("Error")) {
                                            // The value must itself be JSON object text. Otherwise
                                            // parsing throws and the message stays unchanged.
                                            JSONObject jObj = new JSONObject(json.getString("Error"));
                                            if (jObj.toString().contains("Message")) {
                                                if (!TextUtils.isEmpty(jObj.getString("Message"))) {
                                                    message = jObj.getString("Message");
                                                }
                                            }
                                        } else if (json.toString().contains("error")) {

                                            JSONObject jObj = new JSONObject(json.getString("error"));
                                            if (jObj.toString().contains("error_description")) {
                                                if (!TextUtils.isEmpty(jObj.getString("error_description"))) {
                                                    message = jObj.getString("error_description");
                                                }
                                            } else if (jObj.toString().contains("message")) {
                                                if (!TextUtils.isEmpty(jObj.getString("message"))) {
                                                    message = jObj.getString("message");
                                                }
                                            }
                                        }
                                    } catch (Exception je) {
                                        new o(je);
                                    }
                                }
                            }
                        }
                        String serviceErrorLog = "SERVICE ERROR: " + message;
                    }

                    ((BasePresenter) listener).handleError(request, statusCode, message);
                });
        String urlLog = "REQUEST URL: " + url;
        String bodyLog = "REQUEST BODY: " + body;
        this.type = type;
    }

    // Always uses a 60 second timeout with one retry, ignoring the given policy
    @Override
    public q<?> a(c.b.b.f_2 retryPolicy) {
        m = new c.b.b.f_2(60000,
                1,
                1.0F);
        return this;
    }

    @Override
    public Map<String, String> e() throws c.b.b.a_2 {
        CacheManager cache = CacheManager.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", p_2);
        // Headers are rebuilt on each request from the cache, so Language and Authorization may be
        // null until those keys are stored. A non-String value under either key throws
        // ClassCastException.
        headers.put("Language", (String) cache.get("CURRENT_LANGUAGE"));
        String authKey = (String) cache.get("AUTHORIZATION_KEY");
        headers.put("Authorization", authKey);

        String headersLog = "JSON HEADERS: " + headers;

        return headers;
    }

    @Override
    public s<ApiResponse> a(m httpResult) {
        // If decoding fails, jsonString stays null and is still passed to the parser.
        String jsonString = null;
        try {
            jsonString = new String(httpResult.b,
                    p.a(httpResult.c,
                            "utf-8"));
            String responseLog = "JSON RESPONSE: " + jsonString;
        } catch (UnsupportedEncodingException uee) {
            new o(uee);
        }

        ApiResponse apiResponse = new c.e.b.o().a(jsonString, type);
        c.b.b.b_2.a_2 entry = p.a(httpResult);
        return new s<>(apiResponse, entry);
    }
}
