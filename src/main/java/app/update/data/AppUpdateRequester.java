package app.update.data;

import a.b.f.e.a.p;
import app.network2.NetworkRequest;
import app.network2.RequestTarget;
import model.appupdate.AppUpdateResponse;
import model.appupdate.AppUpdateUrlModel;

/**
 * Keeps the last request so GateActivity can reach it in onDestroy. Each send replaces it.
 */
public class AppUpdateRequester implements RequestTarget<AppUpdateUrlModel, RequestTarget.Listener> {

    public NetworkRequest request;

    @Override
    public void send(AppUpdateUrlModel model, final Listener listener) {
        request = new NetworkRequest(AppUpdateRequester.this, 0, model.getUrl(), null, listener, AppUpdateResponse.class);
        p.a(request);
    }
}
