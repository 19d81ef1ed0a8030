/*
 * Declares a Retrofit GET that fetches the application groups of external action items and takes
 * no parameters.
 */
package app.actioncenter.remote.api;

import app.model.items.AppItemListResponse;

import retrofit2.Call;

import retrofit2.http.GET;

public interface ApplicationGroupsApi {

    @GET("actioncenter/v1/externalActionItems/groups/application")
    Call<AppItemListResponse> fetchApplicationGroups();
}
