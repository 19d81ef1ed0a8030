package app.actioncenter.remote.detail;

import a.b.f.e.a.p;

import app.actioncenter.remote.actionitem.ActionItemApi;
import app.common.format.AppUtils;
import app.model.action.ActionModel;
import app.model.action.ActionResponse;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import g.b_2;

/**
 * Sends the action-items request for one action id. The request must be non-null because its id is
 * read.
 */
public class ActionItemDetailLoader implements ApiRequest<ActionModel ,ApiRequest.ResponseCallback> {

    public b_2<ActionResponse> call;
    public static final String TAG = "a";
    @Override
    public void load(ActionModel request , ResponseCallback response) {
        // The model's action id fills the {id} path segment. Each load overwrites call.
        call = AppUtils.resolveService(ActionItemApi.class).deleteActionItem(request.getActionId());
        String tag = TAG;
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.j().a_5).toString();
        ApiCallback<ActionResponse> callback = new ApiCallback<>(this, response);
        p.a(call, callback);
    }
}
