/*
 * Retrofit endpoints for statuses: one lists every action-item status, the other lists the
 * transitions allowed from a given status id, and both reply with an ActionStatusResponse.
 */
package actioncenter.api.status;

import actioncenter.model.status.ActionStatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StatusApi {

    @GET("actioncenter/v1/actionItemStatus")
    Call<ActionStatusResponse> getStatuses();

    @GET("actioncenter/v1/actionItemStatus/{currentStatusId}/transitions")
    Call<ActionStatusResponse> getTransitions(@Path("currentStatusId") String statusId);
}
