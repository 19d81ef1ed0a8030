package actioncenter.api;

import actioncenter.model.ActionItemRequest;
import actioncenter.model.ActionResult;

import g.b.a_2;
import g.b.l;
import g.b.m;

/**
 * Create and update send the same ActionItemRequest body to the same path. Only the method
 * annotation differs.
 */
public interface ActionItemApi {

    @m("actioncenter/v1/actionItems")
    g.b_2<ActionResult> createActionItem(@a_2 ActionItemRequest actionItem);

    @l("actioncenter/v1/actionItems")
    g.b_2<ActionResult> updateActionItem(@a_2 ActionItemRequest actionItem);
}
