/*
 * Volley JSON request that sends a string body and adds language and authorization headers from
 * the shared cache. Gson turns the reply into an ApiResponse subtype using the given Type. Both
 * outcomes end at the listener, cast to BasePresenter: a parsed object goes to handleResponse,
 * while a null object or any Volley error goes to handleError with a status code and a readable
 * message. That message starts as the generic loading error and is then replaced by the error's
 * own text. A mapped exception kind or a message from the error body JSON replaces it again.
 */
package app.network;

import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;
import android.text.TextUtils;

import app.base.BasePresenter;
import app.cache.CacheManager;
import app.model.ApiResponse;
import app.resources.AppStrings;

import com.android.volley.toolbox.JsonRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request whose response is parsed into an {@link ApiResponse} of the given type.
 */

public class JsonApiRequest extends JsonRequest<ApiResponse> {

    public static final String TAG = "f";

    /**
     * Target type for Gson. It has to describe an ApiResponse subtype, since the parsed value is
     * used as an ApiResponse.
     */
    public final Type type;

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
                    // A null response arrives when parseNetworkResponse got no JSON, for example
                    // from an empty body or an undecodable charset. It is reported as code -1 with
                    // the generic loading message.
                    if (response != null) {
                        ((BasePresenter) listener).handleResponse(request, response);
                    } else {
                        String message = mContext.getResources().getString(AppStrings.err_loading_data);
                        ((BasePresenter) listener).handleError(request, -1, message);
                    }
                },
                error -> {
                    String message = mContext.getResources().getString(AppStrings.err_loading_data);
                    // Stays -1 when Volley has no network response; presenters treat only 401
                    // specially.
                    int statusCode = -1;
                    if (error != null) {
                        /*
                        --------------------
                        STATUS CODE
                        --------------------
                         */
                        if (error.networkResponse != null) {
                            statusCode = error.networkResponse.statusCode;

                            String statusLog = "STATUS CODE : " + statusCode;
                        }

                        /*
                        --------------------
                        SERVICE ERROR
                        --------------------
                         */
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            // This text replaces the generic message, but a mapped exception or a
                            // message found in the error body below overwrites it.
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
                                    // ConnectException, for example, becomes CONNECTEXCEPTION and
                                    // matches a constant. Names with no constant throw
                                    // IllegalArgumentException, which is caught, so the message
                                    // found so far stays.
                                    errorType = ErrorType.valueOf(exceptionType.toUpperCase(Locale.ROOT));
                                } catch (IllegalArgumentException ire) {
                                    String errorLog = "ERROR: " + ire.getLocalizedMessage();
                                }

                                if (errorType != null) {
                                    message = mContext.getString(errorType.getMessageId());
                                }
                            }
                        } else {
                            // Only errors without a cause are read as JSON bodies, decoded with
                            // the charset from the response headers and defaulting to UTF-8.
                            if (error.networkResponse != null) {
                                if ((error.networkResponse.data != null) && (error.networkResponse.headers != null)) {
                                    try {
                                        String jsonString = new String(error.networkResponse.data,
                                                HttpHeaderParser.parseCharset(error.networkResponse.headers,
                                                        "utf-8"));
                                        String jsonLog = "JSON ERROR: " + jsonString;
                                        JSONObject json = new JSONObject(jsonString);
                                        // The checks search the whole JSON text, so the word Error
                                        // anywhere, even inside a value, picks this branch, and
                                        // the upper-case form is tried first. Example:
                                        // {"error":{"error_description":"bad token"}} skips the
                                        // first branch and sets message to bad token.
                                        if (json.toString().contains("Error")) {
                                            // getString returns the nested object as text, which
                                            // is parsed again. A missing key or a non-object value
                                            // throws, and the catch below keeps the message found
                                            // so far.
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
                                        new ParseError(je);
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
    public Request<?> setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        // Volley grows the timeout on each retry by the current timeout times the multiplier. With
        // 1.0, a first 60000 ms attempt is followed by one retry that waits 120000 ms. Volley's
        // Request constructor also calls this method, so the policy is in place from construction.
        super.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000,
                1,
                1.0F));
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        CacheManager cache = CacheManager.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", getBodyContentType());
        // Missing cache entries give null header values. Values stored under these keys must be
        // Strings, or the casts throw ClassCastException.
        headers.put("Language", (String) cache.get("CURRENT_LANGUAGE"));
        String authKey = (String) cache.get("AUTHORIZATION_KEY");
        headers.put("Authorization", authKey);

        String headersLog = "JSON HEADERS: " + headers;

        return headers;
    }

    @Override
    public Response<ApiResponse> parseNetworkResponse(NetworkResponse httpResult) {
        // If decoding fails, jsonString stays null, and Gson returns null for a null string. The
        // success listener then turns that into a -1 error.
        String jsonString = null;
        try {
            jsonString = new String(httpResult.data,
                    HttpHeaderParser.parseCharset(httpResult.headers,
                            "utf-8"));
            String responseLog = "JSON RESPONSE: " + jsonString;
        } catch (UnsupportedEncodingException uee) {
            new ParseError(uee);
        }

        ApiResponse apiResponse = new com.google.gson.Gson().fromJson(jsonString, type);
        // The reply's cache headers are attached to the result, so Volley's cache can store it
        // under its own rules.
        com.android.volley.Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(httpResult);
        return Response.success(apiResponse, entry);
    }
}
