package app.actioncenter.network;

import a.b.f.e.a.p;

import app.actioncenter.model.ActionItemRequest;
import app.actioncenter.model.ActionStatusItemListResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;

import g.b_2;

/**
 * Fetches the allowed transitions; the presenter tells its results apart with instanceof
 * ActionStatusListLoader.
 */
public class ActionStatusListLoader implements ApiRequest<ActionItemRequest, ApiRequest.ResponseCallback> {
    public static final String TAG = "b";

    public b_2<ActionStatusItemListResponse> call;

    @Override
    public void execute(ActionItemRequest request, ResponseCallback listener) {
        // Each execute replaces call, so only the latest call stays referenced.
        call = AppUtils.resolveService(ActionCenterApi.class)
                .fetchTransitions(request.getActionItemId(), request.getCurrentActionId());
        // The request URL text is built but not used.
        new StringBuilder().append("REQUEST_URL: \n").append(call.j().a_5).toString();
        p.a(call, new ApiCallback<>(this, listener));
    }
}
