/*
 * A Volley request that sends an optional text body with language and authorization headers taken
 * from SessionPrefs. It parses the reply with Gson into the given class and reports to the
 * listener cast to AuthenticatedCallback. On success the listener gets onRequestSuccess with the
 * parsed object. Otherwise it gets onRequestError with the HTTP status, or -1 when there is none,
 * and a message from errorMessage.
 */
package app.network2;

import android.text.TextUtils;

import app.common.base.BaseResponse;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import base.AuthenticatedCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request of the user service calls. The reply body is parsed into the given type and
 * handed to the listener, which must be an {@link AuthenticatedCallback}.
 */
public class ActionCenterRequest extends Request<BaseResponse> {

    /**
     * Passed back with each callback so the listener can tell which call answered.
     */
    public final RequestTarget target;
    public final String body;
    public final RequestTarget.Listener listener;
    public final Class<? extends BaseResponse> type;

    public ActionCenterRequest(RequestTarget target, int method, String url, String body,
                               RequestTarget.Listener listener, Class<? extends BaseResponse> type) {
        // The lambda uses the constructor's parameters because the fields are not yet assigned
        // while super runs. The status is -1 when Volley got no response at all, as on a time-out
        // or without a connection.
        super(method, url, error -> ((AuthenticatedCallback) listener).onRequestError(target,
                error.networkResponse != null ? error.networkResponse.statusCode : -1, errorMessage(error)));
        this.target = target;
        this.body = body;
        this.listener = listener;
        this.type = type;
        // Each attempt waits up to 60 s, and there is one retry; with a multiplier of 1.0 Volley
        // adds the whole timeout again, so the retry waits 120 s.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
    }

    /** The body's Error.Message, else its error_description, else the generic text. */
    static String errorMessage(VolleyError error) {
        // This generic text is kept when there is no body, the body cannot be parsed, or neither
        // field has text.
        String message = BaseApplication.instance.getString(R.string.err_loading_data);
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            try {
                BaseResponse parsed = new Gson().fromJson(new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8")), BaseResponse.class);
                // Error.Message wins over error_description; a body with only error_description
                // "invalid_grant" yields "invalid_grant".
                if (parsed.getErrorObject() != null && !TextUtils.isEmpty(parsed.getErrorObject().getMessage())) {
                    message = parsed.getErrorObject().getMessage();
                } else if (!TextUtils.isEmpty(parsed.getErrorDescription())) {
                    message = parsed.getErrorDescription();
                }
            } catch (Exception e) {
                // an unreadable body keeps the generic text
            }
        }
        return message;
    }

    @Override
    public Map<String, String> getHeaders() {
        SessionPrefs prefs = SessionPrefs.getInstance();
        Map<String, String> headers = new HashMap<>();
        String language = prefs.getCurrentLanguage();
        // Without a stored language, the default from AppUtils is sent.
        headers.put("Language", language != null ? language : AppUtils.getDefaultLanguage());
        // Only sent when a token is stored, as the token type, a space and the token, for example
        // "Bearer abc".
        if (!TextUtils.isEmpty(prefs.getLoginToken())) {
            headers.put("Authorization", prefs.getLoginTokenType() + " " + prefs.getLoginToken());
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // A body starting with "{" goes out as JSON; any other body keeps Volley's default form
        // content type.
        return body != null && body.startsWith("{") ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        // A null body sends no body.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<BaseResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with utf-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A parse failure becomes a ParseError with no network response, so the listener gets
            // status -1 and the generic text.
            return Response.success(new Gson().fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(BaseResponse response) {
        AuthenticatedCallback callback = (AuthenticatedCallback) listener;
        // Gson returns null for an empty body, which is reported as an error with the generic
        // text.
        if (response != null) {
            callback.onRequestSuccess(target, response);
        } else {
            callback.onRequestError(target, -1, BaseApplication.instance.getString(R.string.err_loading_data));
        }
    }
}
