/*
 * Requests the action items of one selected group. load reads the app id and selected group id
 * from a SelectedGroupModel and stores the resulting Retrofit call in the public call field. It
 * then enqueues the call, and results reach the caller's ResponseCallback through an ApiCallback.
 */
package app.actioncenter.remote.actionitem;


import app.actioncenter.model.item.ItemResponse;
import app.common.format.AppUtils;
import app.model.groups.SelectedGroupModel;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class ActionItemsLoader implements ApiRequest<SelectedGroupModel, ApiRequest.ResponseCallback> {

    public static final String TAG = "b";
    public Call<ItemResponse> call;

    @Override
    public void load(SelectedGroupModel request, ResponseCallback response) {
        // The field is overwritten on each load, so it refers only to the latest request.
        call = AppUtils.resolveService(ActionItemApi.class).fetchActionItems(request.getAppId(), request.getSelectedGroupId());
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        ApiCallback<ItemResponse> callback = new ApiCallback<>(this, response, true);
        call.enqueue(callback);
    }
}
