/*
 * Fetches the password rules with a GET that has no body, through the shared Volley queue, decoded
 * as RulesResponse and reported through the listener.
 */
package app.password.task;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.password.rules.model.RulesRequest;
import app.password.rules.model.RulesResponse;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;

public class RulesTask implements RequestTarget<RulesRequest, RequestTarget.Listener> {
    public ActionCenterRequest task;

    public void execute(RulesRequest request, Listener listener) {
        // Each call replaces task, so only the latest queued request stays referenced.
        task = new ActionCenterRequest(this, Request.Method.GET, request.getUrl(), null,
                listener, RulesResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(task);
    }
}
