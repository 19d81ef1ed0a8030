/*
 * Sends a delete of one action item. load takes the action id from an ActionModel and builds the
 * DELETE call from ActionItemApi. It keeps the call in the call field and enqueues it, so the
 * ActionResponse reaches the caller's ResponseCallback.
 */
package app.actioncenter.remote.detail;


import app.actioncenter.remote.actionitem.ActionItemApi;
import app.common.format.AppUtils;
import app.model.action.ActionModel;
import app.model.action.ActionResponse;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class ActionItemDetailLoader implements ApiRequest<ActionModel ,ApiRequest.ResponseCallback> {

    public Call<ActionResponse> call;
    public static final String TAG = "a";
    @Override
    public void load(ActionModel request , ResponseCallback response) {
        // The action id becomes the {id} path segment of the delete URL.
        call = AppUtils.resolveService(ActionItemApi.class).deleteActionItem(request.getActionId());
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        ApiCallback<ActionResponse> callback = new ApiCallback<>(this, response);
        call.enqueue(callback);
    }
}
