/*
 * Checks how ApiCallback turns a Retrofit result into a single call on its presenter. Recorder
 * stands in for the presenter and keeps what the last success or error call received. Each test
 * feeds the callback a built Response or a failure and then reads the Recorder. A body status of
 * 200 counts as success. Any other status is an error whose message comes from the error object,
 * or else from the description.
 */
package com.dornetec.actioncenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.common.base.BaseResponse;
import app.common.base.ErrorObject;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import base.BaseRequestPresenter;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;

import java.lang.reflect.Proxy;
import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

/** ApiCallback's routing of a Retrofit result to exactly one success or error. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    /**
     * The overrides only record their arguments, and the base constructor is given null.
     */
    static class Recorder extends BaseRequestPresenter {
        BaseResponse success;
        int code;
        String message;

        Recorder() {
            super(null);
        }

        @Override
        public void onRequestSuccess(ApiRequest request, BaseResponse response) {
            success = response;
        }

        @Override
        public void onRequestError(ApiRequest request, int errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
        }
    }

    private final Recorder recorder = new Recorder();
    /**
     * The request argument is null throughout, and no assertion reads it.
     */
    private final ApiCallback<BaseResponse> callback = new ApiCallback<>(null, recorder);

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * The error object is made only when a message is given, so a test can reach the fall-back to
     * the description.
     */
    private static BaseResponse body(Integer status, String message, String description) {
        BaseResponse body = new BaseResponse();
        body.setStatusCode(status);
        if (message != null) {
            body.setErrorObject(new ErrorObject());
            body.getErrorObject().setMessage(message);
        }
        body.setErrorDescription(description);
        return body;
    }

    @Test
    public void statusCode200IsASuccess() {
        BaseResponse ok = body(200, null, null);
        callback.onResponse(null, Response.success(ok));
        assertSame(ok, recorder.success);
    }

    @Test
    public void anotherStatusCodeReportsErrorMessageElseDescription() {
        callback.onResponse(null, Response.success(body(500, "Denied", "ignored")));
        // The code reported is the Retrofit response's HTTP status, 200, not the 500 in the body.
        // The error object's message wins over the description.
        assertEquals(200, recorder.code);
        assertEquals("Denied", recorder.message);

        // With no error object, the description "Expired" becomes the message.
        callback.onResponse(null, Response.success(body(401, null, "Expired")));
        assertEquals("Expired", recorder.message);
    }

    @Test
    public void httpErrorBodyGivesItsErrorMessage() {
        // On an HTTP 400 the message is read from Error.Message in the JSON error body.
        callback.onResponse(null, Response.error(400, ResponseBody.create(
                MediaType.parse("application/json"), "{\"Error\":{\"Message\":\"Bad input\"}}")));
        assertEquals(400, recorder.code);
        assertEquals("Bad input", recorder.message);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transportFailureGivesItsErrorText() {
        // A dynamic proxy implements Call and answers every method with false, so a query such as
        // isCanceled sees false without a real request.
        Call<BaseResponse> call = (Call<BaseResponse>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Call.class}, (proxy, method, args) -> false);
        callback.onFailure(call, new ConnectException());
        // A transport failure is reported with code -1 and the connect-exception string.
        assertEquals(-1, recorder.code);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_connect_exception), recorder.message);
    }
}
