package app.actioncenter.remote.actionitem;

import app.actioncenter.model.item.ItemResponse;
import app.model.action.ActionResponse;

import g.b_2;

import g.b.e_2;
import g.b.p;
import g.b.q;

/**
 * Item listing takes an app and group id; the {id} segment comes from the argument.
 */
public interface ActionItemApi {
    @e_2("actioncenter/V1/ExternalActionItems?")
    b_2<ItemResponse> fetchActionItems(@q("appId") String appId, @q("groupId") String groupId);

    @g.b.b_2("actioncenter/v1/actionitems/{id}")
    b_2<ActionResponse> deleteActionItem(@p("id")String id);
}
