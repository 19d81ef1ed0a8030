/*
 * Fetches the full list of action statuses asynchronously. load never reads its request argument;
 * it builds the GET call through StatusApi, keeps it in the call field and enqueues it with an
 * ApiCallback that pairs this task with the caller's callback.
 */
package actioncenter.api.status;

import actioncenter.model.status.ActionStatusResponse;
import actioncenter.model.status.StatusTransitionRequest;

import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

public class GetStatusesTask implements ApiRequest<StatusTransitionRequest, ApiRequest.ResponseCallback> {

    public static final String TAG = "b";
    public retrofit2.Call<ActionStatusResponse> call = null;

    @Override
    public void load(StatusTransitionRequest data, ApiRequest.ResponseCallback activity) {

        StatusApi service = AppUtils.resolveService(StatusApi.class);
        // The data argument is not read here, so a StatusTransitionRequest without an id is
        // enough.
        call = service.getStatuses();

        StringHelper.startBuilder("REQUEST_URL: \n").append(call.request().url()).toString();

        ApiCallback callback = new ApiCallback<>(this, activity);

        call.enqueue(callback);
    }
}
