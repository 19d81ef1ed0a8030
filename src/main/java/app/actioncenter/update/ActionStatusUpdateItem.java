/*
 * JSON body of the status update POST, which Gson writes under the keys actionId, title and
 * description. The presenter builds it from the chosen transition and, after a successful update,
 * reads its id and title back as the new current status.
 */
package app.actioncenter.update;

import com.google.gson.annotations.SerializedName;

public class ActionStatusUpdateItem {
    @SerializedName("actionId")
    public String actionId;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;

    public ActionStatusUpdateItem(String actionId, String title, String description) {
        this.actionId = actionId;
        this.title = title;
        this.description = description;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
