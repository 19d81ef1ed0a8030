package app.actioncenter.network;

import app.actioncenter.model.ActionStatusItemListResponse;
import app.actioncenter.update.ActionStatusUpdateItem;
import app.actioncenter.update.ActionStatusUpdateResponse;

import g.b_2;
import g.b.a_2;
import g.b.e_2;
import g.b.m;
import g.b.p;

public interface ActionCenterApi {
    @e_2("actioncenter/v1/externalActionItems/{actionItemId}/actions/{currentActionId}/transitions")
    b_2<ActionStatusItemListResponse> fetchTransitions(@p("actionItemId") String actionItemId,
                                                       @p("currentActionId") String currentActionId);

    /**
     * Same base path without the current action; the chosen action travels in the body instead.
     */
    @m("actioncenter/v1/externalActionItems/{actionItemId}/actions")
    b_2<ActionStatusUpdateResponse> updateActionStatus(@p("actionItemId") String actionItemId,
                                                       @a_2 ActionStatusUpdateItem request);
}
