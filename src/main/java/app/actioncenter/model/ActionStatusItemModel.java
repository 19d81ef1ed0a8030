/*
 * One possible next status from the transitions list, with id, title, description and an untyped
 * additionalFields value filled by Gson from keys of the same names. The presenter shows each
 * title as a choice, compares each id with the selected id, and copies id, title and description
 * into the update body.
 */
package app.actioncenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionStatusItemModel {
    @Expose
    @SerializedName("actionId")
    public String actionId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public Object getAdditionalFields() {
        return additionalFields;
    }

    public void setAdditionalFields(Object additionalFields) {
        this.additionalFields = additionalFields;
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

    @Expose
    @SerializedName("additionalFields")
    public Object additionalFields;
}
