/*
 * Looks up the user id with a GET that has no body, through the shared Volley queue, decoded as
 * UserIdResponse and reported through the listener.
 */
package app.password.task;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.password.user.model.UserIdRequest;
import app.password.user.model.UserIdResponse;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;

public class UserIdTask implements RequestTarget<UserIdRequest, RequestTarget.Listener> {

    public ActionCenterRequest task;

    public void execute(UserIdRequest request, Listener listener) {
        // Each call replaces task, so only the latest queued request stays referenced.
        task = new ActionCenterRequest(this, Request.Method.GET, request.getUrl(), null,
                listener, UserIdResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(task);
    }
}
