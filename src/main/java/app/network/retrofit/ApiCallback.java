package app.network.retrofit;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.common.base.BaseResponse;
import base.ResponseHandler;
import c.e.b.o;
import c.e.b.u;
import c.e.b.v;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import e.S;

import f.i;

import g.E;
import g.b_2;
import g.d_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Reports each result to the callback as at most one onResponseSuccess or onResponseError. The
 * callback must be a ResponseHandler, or the cast throws ClassCastException.
 */
public class ApiCallback<T extends BaseResponse> implements d_2<T> {

    public static final String TAG = "d";

    public final ApiRequest.ResponseCallback callback;
    public final ApiRequest request;
    public final boolean serializeResponse;

    /**
     * Without the flag, no JSON copy of the body is attached to the response.
     */
    public ApiCallback(ApiRequest request, ApiRequest.ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
        this.serializeResponse = false;
    }

    public ApiCallback(ApiRequest request, ApiRequest.ResponseCallback callback, boolean serializeResponse) {
        this.request = request;
        this.callback = callback;
        this.serializeResponse = serializeResponse;
    }

    @Override
    public void a(b_2<T> call, E<T> response) {
        String errorMessage;
        // Messages come from the application instance, so no activity context is needed.
        Resources resources = BaseApplication.instance.getResources();
        if (response.a.i()) {
            T resultResponse = response.b;
            if (resultResponse != null) {
                // The body's own status code must be 200 for success. A null status code counts as
                // a failure.
                if (resultResponse.getStatusCode() != null && resultResponse.getStatusCode() == 200) {
                    // Only when requested is the body written back to JSON and stored on it, for
                    // callers needing the raw text.
                    if(serializeResponse && response.b != null) {
                        o gson = new o();
                        Object body = response.b;
                        String jsonInString;
                        // Serializes the body to JSON, writing a JSON null when there is none
                        if (body == null) {
                            StringWriter writer = new StringWriter();
                            try {
                                gson.a(v.a, gson.a(writer));
                            } catch (IOException exception) {
                                throw new u(exception);
                            }
                            jsonInString = writer.toString();
                        } else {
                            StringWriter writer = new StringWriter();
                            try {
                                gson.a(body, body.getClass(), gson.a(writer));
                            } catch (IOException exception) {
                                throw new u(exception);
                            }
                            jsonInString = writer.toString();
                        }
                        resultResponse.setJsonResponse(jsonInString);
                    }
                    ((ResponseHandler) callback).onResponseSuccess(request, resultResponse);
                } else {
                    // Message priority is the error object's message, then the error description,
                    // then the generic text. Empty strings are skipped.
                    errorMessage = resources.getString(R.string.err_loading_data);
                    if (resultResponse.getErrorObject() != null && !TextUtils.isEmpty(resultResponse.getErrorObject().getMessage())) {
                        errorMessage = resultResponse.getErrorObject().getMessage();
                    } else if (!TextUtils.isEmpty(resultResponse.getErrorDescription())) {
                        errorMessage = resultResponse.getErrorDescription();
                    }
                    ((ResponseHandler) callback).onResponseError(request, response.a.c_4, errorMessage);
                }
            } else {
                errorMessage = resources.getString(R.string.err_loading_data);
                ((ResponseHandler) callback).onResponseError(request, response.a.c_4, errorMessage);
            }
        } else {
            // The error body is read as JSON, and Error.Message is used if present. For example,
            // {"Error":{"Message":"Bad"}} gives Bad. Any parse failure, including a missing key,
            // keeps the generic text.
            errorMessage = resources.getString(R.string.err_loading_data);
            try {
                S responseBody = response.c;
                if (responseBody != null) {
                    // try-with-resources closes the source even when parsing throws.
                    try (i source = responseBody.l()) {
                        String responseBodyString = source.a(e.a.e_2.a(source, responseBody.k() != null ? responseBody.k().a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8));
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // The contains checks look at the whole text. If the key is absent,
                        // getString throws, and the catch below keeps the default message.
                        if (jsonObject.toString().contains("Error")) {
                            String error = jsonObject.getString("Error");
                            JSONObject err = new JSONObject(error);
                            if (err.toString().contains("Message")) {
                                if (!TextUtils.isEmpty(err.getString("Message"))) {
                                    errorMessage = err.getString("Message");
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                // An unreadable error body keeps the default message
            }
            ((ResponseHandler) callback).onResponseError(request, response.a.c_4, errorMessage);
        }
    }

    @Override
    public void a(b_2<T> call, Throwable t) {
        String errorMessage;
        if(call.i()) {
            // A cancelled call is not reported
        } else {
            // This path has only a Throwable and no response, so the code passed on is -1.
            Resources resources = BaseApplication.instance.getResources();
            errorMessage = resources.getString(R.string.err_loading_data);
            // Only Exceptions are mapped. An Error keeps the generic message.
            if (t instanceof Exception) {
                Exception exception = (Exception) t;
                Context context = BaseApplication.instance;
                ErrorCode errorCode;
                // Maps the exception's simple class name to a known error message
                try {
                    // The simple class name must match an ErrorCode constant exactly. Unmatched
                    // names make valueOf throw IllegalArgumentException, which leaves the generic
                    // text.
                    errorCode = ErrorCode.valueOf(exception.getClass().getSimpleName());
                } catch (IllegalArgumentException ie) {
                    errorCode = null;
                }
                if (errorCode != null) {
                    errorMessage = context.getString(errorCode.messageResId);
                }
            }

            ((ResponseHandler) callback).onResponseError(request, -1, errorMessage);
        }
    }
}
