/*
 * Retrofit service with two endpoints. A GET lists the transitions allowed from an item's current
 * action, and a POST sends a chosen action as the JSON body for that item. Path values come from
 * the method arguments, and both methods return Calls that the caller enqueues.
 */
package app.actioncenter.network;

import app.actioncenter.model.ActionStatusItemListResponse;
import app.actioncenter.update.ActionStatusUpdateItem;
import app.actioncenter.update.ActionStatusUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ActionCenterApi {
    @GET("actioncenter/v1/externalActionItems/{actionItemId}/actions/{currentActionId}/transitions")
    Call<ActionStatusItemListResponse> fetchTransitions(@Path("actionItemId") String actionItemId,
                                                       @Path("currentActionId") String currentActionId);

    @POST("actioncenter/v1/externalActionItems/{actionItemId}/actions")
    Call<ActionStatusUpdateResponse> updateActionStatus(@Path("actionItemId") String actionItemId,
                                                       @Body ActionStatusUpdateItem request);
}
