/*
 * Fetches the due-date groups. load ignores its EmptyResponse argument and resolves
 * DueDateGroupsApi. It keeps the call in the public call field and enqueues it, so the
 * DateResponse reaches response2 through an ApiCallback.
 */
package app.actioncenter.remote.duedate;


import app.actioncenter.model.data.DateResponse;
import app.actioncenter.model.data.EmptyResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class DueDateGroupsLoader implements ApiRequest<EmptyResponse, ApiRequest.ResponseCallback> {

    public static final String TAG = "a";
    public Call<DateResponse> call;

    @Override
    public void load(EmptyResponse response, ResponseCallback response2) {
        call = AppUtils.resolveService(DueDateGroupsApi.class).fetchDueDateGroups();
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        // This uses the two-argument ApiCallback constructor, unlike DueDateLoader, which also
        // passes true.
        ApiCallback<DateResponse> callback = new ApiCallback<>(this, response2);
        call.enqueue(callback);
    }
}
