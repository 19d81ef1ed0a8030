/*
 * Sends a request to the URL carried by the input and expects a ResultResponse back. The request
 * is kept in a field and added to the queue obtained for the application instance, and the
 * listener receives the outcome.
 */
package app.passcode.action;

import app.network.RequestQueueHolder;
import com.dornetec.actioncenter.common.application.BaseApplication;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.passcode.model.ErrorResponse;
import app.passcode.model.ResultResponse;

public class ActionCallback implements RequestTarget<ErrorResponse,RequestTarget.Listener> {
    public ActionCenterRequest request;
    @Override
    public void send(ErrorResponse requestInput, Listener listener) {
        request = new ActionCenterRequest(this, 0, requestInput.getUrl(), null, listener, ResultResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(request);
    }
}
