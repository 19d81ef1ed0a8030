/*
 * Declares a Retrofit GET for action items filtered by due date, with the date sent as the
 * filterValue query parameter.
 */
package app.actioncenter.remote.actiongroup;

import app.actioncenter.model.item.ItemResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DueDateApi {
    @GET("actioncenter/V1/ExternalActionItems?filterColumn=duedate")
    Call<ItemResponse> fetchDueDate(@Query("filterValue") String query);
}
