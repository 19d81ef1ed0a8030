/*
 * Declares a Retrofit GET for the subgroups of one application, with the app id placed in the URL
 * path.
 */
package app.actioncenter.remote.subgroup;

import app.model.groups.SubGroupItemListResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SubgroupApi {

    @GET("actioncenter/v1/externalActionItems/{appId}/subgroups")
    Call<SubGroupItemListResponse> fetchSubgroups(@Path("appId") String appId);
}
