/*
 * Declares a Retrofit GET for the due-date groups of external action items, returning a
 * DateResponse.
 */
package app.actioncenter.remote.duedate;

import app.actioncenter.model.data.DateResponse;

import retrofit2.Call;

import retrofit2.http.GET;

public interface DueDateGroupsApi {
    @GET("actioncenter/v1/externalActionItems/groups/duedate")
    Call<DateResponse> fetchDueDateGroups();
}
