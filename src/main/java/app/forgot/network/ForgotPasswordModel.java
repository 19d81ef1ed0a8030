package app.forgot.network;

import app.network.RequestQueueHolder;
import com.dornetec.actioncenter.common.application.BaseApplication;

import app.forgot.data.ForgotError;
import app.forgot.data.ForgotResult;
import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;

public class ForgotPasswordModel implements RequestTarget<ForgotError, RequestTarget.Listener> {

    public ActionCenterRequest request;

    @Override
    public void execute(ForgotError error, Listener listener) {
        // The response is typed as ForgotResult and delivered to listener; error.getUrl() supplies
        // the request URL.
        request = new ActionCenterRequest(this, 1, error.getUrl(), null, listener, ForgotResult.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(request);
    }
}
