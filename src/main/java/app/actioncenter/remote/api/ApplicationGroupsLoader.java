/*
 * Fetches the application groups. load ignores its PlaceholderModel argument because the endpoint
 * takes no parameters. It builds the call, keeps it in the call field and enqueues it
 * asynchronously.
 */
package app.actioncenter.remote.api;


import app.common.format.AppUtils;
import app.model.items.AppItemListResponse;
import app.model.items.PlaceholderModel;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class ApplicationGroupsLoader implements ApiRequest<PlaceholderModel,ApiRequest.ResponseCallback> {

    public Call<AppItemListResponse> call;
    public static final String TAG = "b";

    @Override
    public void load(PlaceholderModel response, ResponseCallback response2) {
        call = AppUtils.resolveService(ApplicationGroupsApi.class).fetchApplicationGroups();
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        // Both parameters are named response, but only the second one, the ResponseCallback,
        // reaches the callback.
        ApiCallback<AppItemListResponse> callback = new ApiCallback<>(this,response2);
        call.enqueue(callback);
    }
}
