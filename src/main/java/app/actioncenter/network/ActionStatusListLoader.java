package app.actioncenter.network;


import app.actioncenter.model.ActionItemRequest;
import app.actioncenter.model.ActionStatusItemListResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;

import retrofit2.Call;

/**
 * Fetches the allowed transitions; the presenter tells its results apart with instanceof
 * ActionStatusListLoader.
 */
public class ActionStatusListLoader implements ApiRequest<ActionItemRequest, ApiRequest.ResponseCallback> {
    public static final String TAG = "b";

    public Call<ActionStatusItemListResponse> call;

    @Override
    public void load(ActionItemRequest request, ResponseCallback listener) {
        // Each load replaces call, so only the latest call stays referenced.
        call = AppUtils.resolveService(ActionCenterApi.class)
                .fetchTransitions(request.getActionItemId(), request.getCurrentActionId());
        // The request URL text is built but not used.
        new StringBuilder().append("REQUEST_URL: \n").append(call.request().url()).toString();
        call.enqueue(new ApiCallback<>(this, listener));
    }
}
