/*
 * Sends a GET with no body to the URL in the given model through the shared Volley queue, parsing
 * the reply as AppUpdateResponse and reporting to the listener.
 */
package app.update.data;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;
import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import model.appupdate.AppUpdateResponse;
import model.appupdate.AppUpdateUrlModel;

public class AppUpdateRequester implements RequestTarget<AppUpdateUrlModel, RequestTarget.Listener> {

    /**
     * Holds the latest request so the gate screen can cancel it in onDestroy; each send replaces
     * it.
     */
    public ActionCenterRequest request;

    @Override
    public void send(AppUpdateUrlModel model, final Listener listener) {
        request = new ActionCenterRequest(AppUpdateRequester.this, Request.Method.GET, model.getUrl(), null, listener, AppUpdateResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(request);
    }
}
