/*
 * Holds the two ids that ActionStatusListLoader reads through its getters to fill the path of the
 * transitions request. Both fields are public, so they can also be set directly.
 */
package app.actioncenter.model;

public class ActionItemRequest {
    public String actionItemId;
    public String currentActionId;

    public ActionItemRequest(String actionItemId, String currentActionId) {
        this.actionItemId = actionItemId;
        this.currentActionId = currentActionId;
    }

    public String getActionItemId() {
        return actionItemId;
    }

    public void setActionItemId(String actionItemId) {
        this.actionItemId = actionItemId;
    }

    public String getCurrentActionId() {
        return currentActionId;
    }

    public void setCurrentActionId(String currentActionId) {
        this.currentActionId = currentActionId;
    }
}
