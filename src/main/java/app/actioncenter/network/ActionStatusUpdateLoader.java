package app.actioncenter.network;

import app.actioncenter.update.ActionStatusUpdateRequest;
import app.actioncenter.update.ActionStatusUpdateResponse;
import app.network.retrofit.ApiRequest;

import g.b_2;

/**
 * Holds state only; ActionCenterPresenter fills request and call and sends them itself.
 */
public class ActionStatusUpdateLoader implements ApiRequest<ActionStatusUpdateRequest, ApiRequest.ResponseCallback> {
    public static final String TAG = "c";

    public b_2<ActionStatusUpdateResponse> call;
    public ActionStatusUpdateRequest request;
}
