/*
 * Sends a forgot-password POST to the request's URL through the app's shared Volley queue, parsing
 * the reply as ForgotResult and reporting to the given listener.
 */
package app.forgot.network;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;

import app.forgot.data.ForgotRequest;
import app.forgot.data.ForgotResult;
import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;

public class ForgotPasswordModel implements RequestTarget<ForgotRequest, RequestTarget.Listener> {

    /**
     * Holds the most recently created request; each execute call replaces it.
     */
    public ActionCenterRequest request;

    @Override
    public void execute(ForgotRequest forgotRequest, Listener listener) {
        // The response is typed as ForgotResult and delivered to listener; forgotRequest.getUrl()
        // supplies the request URL.
        request = new ActionCenterRequest(this, Request.Method.POST, forgotRequest.getUrl(), null, listener, ForgotResult.class);
        // Adding to the queue sends the request asynchronously.
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(request);
    }
}
