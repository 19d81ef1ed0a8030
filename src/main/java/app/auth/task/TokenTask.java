/*
 * Posts a token request's detail string to its URL through the shared Volley queue and asks for
 * the reply as a TokenResponse.
 */
package app.auth.task;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.auth.model.TokenRequest;
import app.auth.model.TokenResponse;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;

public class TokenTask implements RequestTarget<TokenRequest, RequestTarget.Listener> {

    public ActionCenterRequest task;

    /**
     * Each call replaces task, so only the latest queued request stays referenced.
     */
    public void execute(TokenRequest request, Listener listener) {
        task = new ActionCenterRequest(this, Request.Method.POST, request.getUrl(), request.detail, listener,
                TokenResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(task);
    }
}
