/*
 * Retrofit endpoints for saving an action item: the same path and JSON body serve creation through
 * POST and changes through PATCH, each answered by an ActionResult.
 */
package actioncenter.api;

import actioncenter.model.ActionItemRequest;
import actioncenter.model.ActionResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface ActionItemApi {

    @POST("actioncenter/v1/actionItems")
    Call<ActionResult> createActionItem(@Body ActionItemRequest actionItem);

    @PATCH("actioncenter/v1/actionItems")
    Call<ActionResult> updateActionItem(@Body ActionItemRequest actionItem);
}
