/*
 * Fetches the subgroups of one application. load reads the app id from an AppIdModel and puts it
 * in the SubgroupApi path. It stores the call in the public call field and enqueues it, so the
 * SubGroupItemListResponse reaches the ResponseCallback.
 */
package app.actioncenter.remote.subgroup;


import app.common.format.AppUtils;
import app.model.groups.AppIdModel;
import app.model.groups.SubGroupItemListResponse;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class SubgroupLoader implements ApiRequest<AppIdModel, ApiRequest.ResponseCallback> {

    /**
     * This field is replaced on each load call and holds null until load first runs.
     */
    public Call<SubGroupItemListResponse> call;
    public static final String TAG = "b";

    @Override
    public void load(AppIdModel request, ApiRequest.ResponseCallback response) {
        call = AppUtils.resolveService(SubgroupApi.class).fetchSubgroups(request.getAppId());
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        ApiCallback<SubGroupItemListResponse> callback = new ApiCallback<>(this, response);
        call.enqueue(callback);
    }
}
