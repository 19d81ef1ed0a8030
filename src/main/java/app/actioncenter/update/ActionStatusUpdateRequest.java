/*
 * Pairs the item id used in the update URL path with the body that is posted. The presenter keeps
 * it on the update loader so the success callback can read the body. The no-argument constructor
 * leaves both fields null.
 */
package app.actioncenter.update;

public class ActionStatusUpdateRequest {
    public String actionItemId;
    public ActionStatusUpdateItem actionStatusUpdateRequestBody;

    public ActionStatusUpdateRequest() {
    }
    public ActionStatusUpdateRequest(String actionItemId, ActionStatusUpdateItem actionStatusUpdateRequestItem) {
        this.actionItemId = actionItemId;
        this.actionStatusUpdateRequestBody = actionStatusUpdateRequestItem;
    }

    public String getActionItemId() {
        return actionItemId;
    }

    public void setActionItemId(String actionItemId) {
        this.actionItemId = actionItemId;
    }

    public ActionStatusUpdateItem getActionStatusUpdateRequestBody() {
        return actionStatusUpdateRequestBody;
    }

    public void setActionStatusUpdateRequestBody(ActionStatusUpdateItem actionStatusUpdateRequestBody) {
        this.actionStatusUpdateRequestBody = actionStatusUpdateRequestBody;
    }
}
