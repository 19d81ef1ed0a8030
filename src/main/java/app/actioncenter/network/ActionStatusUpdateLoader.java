/*
 * Holds the update call and its request. The presenter fills both fields, and on success it reads
 * request back to get the status that was sent.
 */
package app.actioncenter.network;

import app.actioncenter.update.ActionStatusUpdateRequest;
import app.actioncenter.update.ActionStatusUpdateResponse;
import app.network.retrofit.ApiRequest;

import retrofit2.Call;

public class ActionStatusUpdateLoader implements ApiRequest<ActionStatusUpdateRequest, ApiRequest.ResponseCallback> {
    public static final String TAG = "c";

    public Call<ActionStatusUpdateResponse> call;
    public ActionStatusUpdateRequest request;
}
