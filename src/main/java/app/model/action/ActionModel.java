/*
 * Mutable holder for a single action id, given to the constructor and replaceable afterwards.
 */
package app.model.action;

public class ActionModel {

    public String actionId;

    public ActionModel(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

}
