package app.actioncenter.model.item;

import app.actioncenter.model2.Icon;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.Map;

/**
 * Model for all items which extend to parent & child
 */
public class ActionCenterItem {
    //region Public Properties
    @a_2
    @c_2("accountId")
    public String accountId;
    /**
     * When null, the adapter shows no action text for the row.
     */
    @a_2
    @c_2("action")
    public Action action;
    @a_2
    @c_2("actionCenterAppId")
    public String actionCenterAppId;
    /**
     * May be null. The adapter reads template field values through
     * AppUtils.getAdditionalInfoValue.
     */
    @a_2
    @c_2("additionalInformation")
    public Map<String, String> additionalInformation;
    /**
     * Key of the template configuration in ObjectCache. When empty or not cached, the adapter
     * skips binding the row.
     */
    @a_2
    @c_2("applicationMetadataIdentifier")
    public String applicationMetadataIdentifier;
    @a_2
    @c_2("assignedTo")
    public String assignedTo;
    @a_2
    @c_2("createdDate")
    public String createdDate;
    @a_2
    @c_2("description")
    public String description;
    @a_2
    @c_2("dueDate")
    public String dueDate;
    /**
     * Kept apart from dueDate. Neither is derived from the other here.
     */
    @a_2
    @c_2("formattedDueDate")
    public String formattedDueDate;
    @a_2
    @c_2("groupId")
    public String groupId;
    /**
     * When null, the adapter passes no URL and leaves the row icon as it was.
     */
    @a_2
    @c_2("icon")
    public Icon icon;
    /**
     * Items are compared by identity, since equals and hashCode aren't overridden. Two instances
     * with the same id stay distinct in lists and maps. removeItemById receives this value.
     */
    @a_2
    @c_2("id")
    public String id;
    /**
     * Boxed Boolean, so it may be null, and unboxing a null throws NullPointerException.
     */
    @a_2
    @c_2("isDone")
    public Boolean isDone;
    @a_2
    @c_2("parentId")
    public String parentId;
    /**
     * Boxed Integer, so it may be null.
     */
    @a_2
    @c_2("typeId")
    public Integer typeId;
    @a_2
    @c_2("title")
    public String title;
    @a_2
    @c_2("url")
    public String url;
    /**
     * Carries no annotations and defaults to false. It decides whether the adapter shows the child
     * padding view.
     */
    public boolean child;

    @a_2
    @c_2("sysCreatedUserId")
    public String sysCreatedUserId;
    @a_2
    @c_2("sysCreatedDateTime")
    public String sysCreatedDateTime;
    @a_2
    @c_2("sysEditedUserId")
    public String sysEditedUserId;
    @a_2
    @c_2("sysEditedDateTime")
    public String sysEditedDateTime;

    /**
     * Carries no annotations, so it is filled only through its setter.
     */
    public Map<String, String> otherAdditionalInformation;
    //endregion

    //region Public Methods
    public boolean isChild() {
        return child;
    }

    public String getAccountId() {
        return accountId;
    }

    public Action getAction() {
        return action;
    }

    public String getActionCenterAppId() {
        return actionCenterAppId;
    }

    public Map<String, String> getAdditionalInformation() {
        return additionalInformation;
    }

    public String getApplicationMetadataIdentifier() {
        return applicationMetadataIdentifier;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFormattedDueDate() {
        return formattedDueDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getIsDone() {
        return isDone;
    }

    public Map<String, String> getOtherAdditionalInformation() {
        return otherAdditionalInformation;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSysCreatedDateTime() {
        return sysCreatedDateTime;
    }

    public String getSysCreatedUserId() {
        return sysCreatedUserId;
    }

    public String getSysEditedDateTime() {
        return sysEditedDateTime;
    }

    public String getSysEditedUserId() {
        return sysEditedUserId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setActionCenterAppId(String actionCenterAppId) {
        this.actionCenterAppId = actionCenterAppId;
    }

    public void setAdditionalInformation(Map<String, String> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setApplicationMetadataIdentifier(String applicationMetadataIdentifier) {
        this.applicationMetadataIdentifier = applicationMetadataIdentifier;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFormattedDueDate(String formattedDueDate) {
        this.formattedDueDate = formattedDueDate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDone(Boolean isDone) {
        this.isDone = isDone;
    }

    public void setOtherAdditionalInformation(Map<String, String> otherAdditionalInformation) {
        this.otherAdditionalInformation = otherAdditionalInformation;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSysCreatedDateTime(String sysCreatedDateTime) {
        this.sysCreatedDateTime = sysCreatedDateTime;
    }

    public void setSysCreatedUserId(String sysCreatedUserId) {
        this.sysCreatedUserId = sysCreatedUserId;
    }

    public void setSysEditedDateTime(String sysEditedDateTime) {
        this.sysEditedDateTime = sysEditedDateTime;
    }

    public void setSysEditedUserId(String sysEditedUserId) {
        this.sysEditedUserId = sysEditedUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    //endregion
}
