package actioncenter.api.status;

import actioncenter.model.status.ActionStatusResponse;

import g.b.e_2;
import g.b.p;

public interface StatusApi {

    @e_2("actioncenter/v1/actionItemStatus")
    g.b_2<ActionStatusResponse> getStatuses();

    /**
     * The statusId argument fills the {currentStatusId} path segment.
     */
    @e_2("actioncenter/v1/actionItemStatus/{currentStatusId}/transitions")
    g.b_2<ActionStatusResponse> getTransitions(@p("currentStatusId") String statusId);
}
