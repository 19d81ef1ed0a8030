/*
 * JSON body for creating or updating an action item, with Gson mapping each field to a capitalised
 * key. ActionItemPresenter checks it before a save, and the create and update tasks send it as the
 * request body.
 */
package actioncenter.model;

import com.google.gson.annotations.SerializedName;

/**
 * ActionItemPresenter.isValid requires non-empty title, priority and statusId; description,
 * dueDate and id are not checked there.
 */
public class ActionItemRequest {

    @SerializedName("Id")
    public String id;

    @SerializedName("Title")
    public String title;

    @SerializedName("Description")
    public String description;

    /**
     * Plain text with no format check in this class; ActionItemPresenter.formatDueDate produces
     * MM/dd/yyyy text.
     */
    @SerializedName("DueDate")
    public String dueDate;

    @SerializedName("StatusId")
    public String statusId;

    @SerializedName("Priority")
    public String priority;

    /**
     * Leaves id null; use the other constructor when an id must be sent.
     */
    public ActionItemRequest(String title, String description, String dueDate, String statusId, String priority) {
        this.title = title;
        this.description = description;
        this.dueDate = dueDate;
        this.statusId = statusId;
        this.priority = priority;
    }

    /**
     * Same as the shorter constructor but also sets id.
     */
    public ActionItemRequest(String id, String title, String description, String dueDate, String statusId, String priority) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.dueDate = dueDate;
        this.statusId = statusId;
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getId() {
        return id;
    }

    public String getPriority() {
        return priority;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
