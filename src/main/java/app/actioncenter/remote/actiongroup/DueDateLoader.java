/*
 * Sends the due-date filter request. load takes the date from a DateValue and builds the Retrofit
 * call through AppUtils.resolveService. It keeps the call in the public call field, then enqueues
 * it, so the result arrives asynchronously through an ApiCallback that wraps the caller's
 * ResponseCallback.
 */
package app.actioncenter.remote.actiongroup;


import app.actioncenter.model.item.DateValue;
import app.actioncenter.model.item.ItemResponse;
import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class DueDateLoader implements ApiRequest<DateValue, ApiRequest.ResponseCallback> {

    public static final String TAG = "a";
    public Call<ItemResponse> call;

    @Override
    public void load(DateValue request, ResponseCallback response) {
        call = AppUtils.resolveService(DueDateApi.class).fetchDueDate(request.getDate());
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        // The extra true argument matches ActionItemsLoader, while the group loaders use the
        // two-argument constructor.
        ApiCallback<ItemResponse> callback = new ApiCallback<>(this, response, true);
        call.enqueue(callback);
    }
}
