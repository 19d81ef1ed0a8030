package app.forgot.network;

import a.b.f.e.a.p;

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
        p.a(request);
    }
}
