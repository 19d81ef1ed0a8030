package actioncenter.model;

import c.e.b.a.c_2;

/**
 * Body for creating or updating an action item. Every field is a String, including the due date
 * and priority.
 */
public class ActionItemRequest {

    @c_2("Id")
    public String id;

    @c_2("Title")
    public String title;

    @c_2("Description")
    public String description;

    @c_2("DueDate")
    public String dueDate;

    @c_2("StatusId")
    public String statusId;

    @c_2("Priority")
    public String priority;

    /**
     * Leaves id null. Use the six-argument form when an id is needed.
     */
    public ActionItemRequest(String title, String description, String dueDate, String statusId, String priority) {
        this.title = title;
        this.description = description;
        this.dueDate = dueDate;
        this.statusId = statusId;
        this.priority = priority;
    }

    /**
     * Same as the five-argument form, but also sets id.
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
