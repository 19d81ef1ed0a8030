/*
 * Sends a logout call through the shared Volley queue and keeps the queued request so it can be
 * cancelled later; the outcome comes back through the listener.
 */
package app.auth.task;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.auth.logout.LogoutRequest;
import app.auth.logout.LogoutResponse;

import app.network.RequestQueueHolder;
import com.dornetec.actioncenter.common.application.BaseApplication;

public class LogoutTask implements RequestTarget<LogoutRequest, RequestTarget.Listener> {

    public ActionCenterRequest task;

    public void execute(LogoutRequest request, Listener listener) {
        // Method 0 is Volley's GET, and the null body means nothing is sent.
        task = new ActionCenterRequest(this, 0, request.getUrl(), null,
                listener, LogoutResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(task);
    }
    /**
     * Does nothing before execute has run; after that it cancels only the most recent request.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }


}
