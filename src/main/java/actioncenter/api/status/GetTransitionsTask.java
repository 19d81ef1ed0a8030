/*
 * Fetches the statuses an item may move to from its current status. load reads the selected status
 * id from the request, puts it in the URL path through StatusApi.getTransitions, keeps the call
 * and enqueues it with an ApiCallback pairing this task with the caller's callback.
 */
package actioncenter.api.status;

import actioncenter.model.status.ActionStatusResponse;
import actioncenter.model.status.StatusTransitionRequest;

import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

public class GetTransitionsTask implements ApiRequest<StatusTransitionRequest, ApiRequest.ResponseCallback> {

    public static final String TAG = GetStatusesTask.class.getSimpleName();
    public retrofit2.Call<ActionStatusResponse> call = null;

    @Override
    public void load(StatusTransitionRequest data, ApiRequest.ResponseCallback activity) {

        StatusApi service = AppUtils.resolveService(StatusApi.class);
        // The request must be non-null, and its id fills the path segment; Retrofit refuses a null
        // path value when it builds the call.
        call = service.getTransitions(data.getSelectedStatusId());

        StringHelper.startBuilder("REQUEST_URL: \n").append(call.request().url()).toString();

        ApiCallback callback = new ApiCallback<>(this, activity);

        call.enqueue(callback);
    }
}
