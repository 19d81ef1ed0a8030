/*
 * Turns a Retrofit result into a single RequestCallback call for the ApiRequest it was made for. A
 * 2xx reply whose body carries status code 200 counts as success. Every other outcome becomes an
 * error, with a message taken from the body when one is found and otherwise the app's generic
 * loading-error string. Failures before any reply map the exception type to an ErrorType message,
 * and cancelled calls stay silent.
 */
package app.network.retrofit;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.common.base.BaseResponse;
import app.network.ErrorType;
import base.RequestCallback;
import com.google.gson.Gson;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Reports each result to the callback as at most one onRequestSuccess or onRequestError. The
 * callback must be a RequestCallback, or the cast throws ClassCastException.
 */
public class ApiCallback<T extends BaseResponse> implements Callback<T> {

    public static final String TAG = "d";

    public final ApiRequest.ResponseCallback callback;
    public final ApiRequest request;
    /**
     * When true, a successful body also gets its own JSON text through setJsonResponse; the
     * two-argument constructor leaves it false.
     */
    public final boolean serializeResponse;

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
    public void onResponse(Call<T> call, Response<T> response) {
        String errorMessage;
        Resources resources = BaseApplication.instance.getResources();
        if (response.isSuccessful()) {
            T resultResponse = response.body();
            if (resultResponse != null) {
                // The null test comes first because getStatusCode returns a boxed value that would
                // throw NullPointerException when unboxed. An HTTP 200 reply can still be an error
                // here, for example a body with status code 500.
                if (resultResponse.getStatusCode() != null && resultResponse.getStatusCode() == 200) {
                    // The body is re-serialized with a fresh Gson, so the stored JSON reflects the
                    // parsed model's fields, not the raw bytes received.
                    if(serializeResponse && response.body() != null) {
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        resultResponse.setJsonResponse(jsonInString);
                    }
                    ((RequestCallback) callback).onRequestSuccess(request, resultResponse);
                } else {
                    errorMessage = resources.getString(R.string.err_loading_data);
                    // Message priority is the error object's non-empty message, then a non-empty
                    // error description, then the generic string.
                    if (resultResponse.getErrorObject() != null && !TextUtils.isEmpty(resultResponse.getErrorObject().getMessage())) {
                        errorMessage = resultResponse.getErrorObject().getMessage();
                    } else if (!TextUtils.isEmpty(resultResponse.getErrorDescription())) {
                        errorMessage = resultResponse.getErrorDescription();
                    }
                    ((RequestCallback) callback).onRequestError(request, response.code(), errorMessage);
                }
            } else {
                // A 2xx reply with no body is reported as an error with the HTTP code.
                errorMessage = resources.getString(R.string.err_loading_data);
                ((RequestCallback) callback).onRequestError(request, response.code(), errorMessage);
            }
        } else {
            errorMessage = resources.getString(R.string.err_loading_data);
            try {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    // try-with-resources closes the body even when parsing throws.
                    try (ResponseBody body = responseBody) {
                        String responseBodyString = body.string();
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        // The check looks for the text Error anywhere in the JSON, not just as a
                        // key; when the key is missing, getString throws and the catch keeps the
                        // default. For {"Error":{"Message":"Invalid"}}, getString returns the
                        // nested object's text, which is parsed again and yields Invalid.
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
            ((RequestCallback) callback).onRequestError(request, response.code(), errorMessage);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String errorMessage;
        // No callback fires for a cancelled call, so the requester gets neither success nor error.
        if(call.isCanceled()) {
            // A cancelled call is not reported
        } else {
            Resources resources = BaseApplication.instance.getResources();
            errorMessage = resources.getString(R.string.err_loading_data);
            // Throwables that are not Exceptions, such as Errors, keep the generic message.
            if (t instanceof Exception) {
                Exception exception = (Exception) t;
                Context context = BaseApplication.instance;
                ErrorType errorType;
                // Maps the exception's simple class name to a known error message
                try {
                    // The upper-cased simple class name must match an ErrorType constant. Unmatched
                    // names make valueOf throw IllegalArgumentException, which leaves the generic
                    // text.
                    errorType = ErrorType.valueOf(exception.getClass().getSimpleName().toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException ie) {
                    errorType = null;
                }
                // A matched type swaps in its string resource; with no reply to take a code from,
                // the error is always reported with code -1 below.
                if (errorType != null) {
                    errorMessage = context.getString(errorType.getMessageId());
                }
            }

            ((RequestCallback) callback).onRequestError(request, -1, errorMessage);
        }
    }
}
