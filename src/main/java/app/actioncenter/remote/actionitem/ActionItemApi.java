/*
 * Declares two Retrofit calls. One is a GET of action items for an app id and group id sent as
 * query parameters. The other is a DELETE of one action item, with its id in the path.
 */
package app.actioncenter.remote.actionitem;

import app.actioncenter.model.item.ItemResponse;
import app.model.action.ActionResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActionItemApi {
    @GET("actioncenter/V1/ExternalActionItems?")
    Call<ItemResponse> fetchActionItems(@Query("appId") String appId, @Query("groupId") String groupId);

    @retrofit2.http.DELETE("actioncenter/v1/actionitems/{id}")
    Call<ActionResponse> deleteActionItem(@Path("id")String id);
}
