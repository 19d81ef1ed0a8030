/*
 * Sends a new action item to the server asynchronously. load resolves the Retrofit ActionItemApi,
 * builds the POST call, keeps it in the call field and enqueues it with an ApiCallback holding
 * this task and the given callback, so the presenter can tell which request finished.
 */
package actioncenter.api;

import actioncenter.model.ActionItemRequest;
import actioncenter.model.ActionResult;

import app.common.format.AppUtils;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

public class CreateActionItemTask implements ApiRequest<ActionItemRequest, ApiRequest.ResponseCallback> {

    public static final String TAG = "c";
    public retrofit2.Call<ActionResult> call = null;

    @Override
    public void load(ActionItemRequest data, ApiRequest.ResponseCallback activity) {

        ActionItemApi service = AppUtils.resolveService(ActionItemApi.class);
        call = service.createActionItem(data);

        StringHelper.startBuilder("REQUEST_URL: \n").append(call.request().url()).toString();

        ApiCallback callback = new ApiCallback<>(this, activity);

        call.enqueue(callback);
    }
}
