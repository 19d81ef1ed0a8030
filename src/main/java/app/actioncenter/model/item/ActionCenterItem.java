/*
 * Gson model for one entry, with each exposed field read from the JSON key of the same name and
 * plain getters and setters. TemplateAdapter2 uses the title, action, icon, child flag and
 * metadata id to bind a row, and the id to request removal. No equals or hashCode is defined, so
 * list lookups and HashMap keys compare by reference. ParentItem extends it with a children list,
 * and ChildItem adds nothing.
 */
package app.actioncenter.model.item;

import app.actioncenter.model2.Icon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Model for all items which extend to parent & child
 */
public class ActionCenterItem {
    //region Public Properties
    @Expose
    @SerializedName("accountId")
    public String accountId;
    /**
     * Null when the key is absent; the adapter then leaves the action text empty.
     */
    @Expose
    @SerializedName("action")
    public Action action;
    @Expose
    @SerializedName("actionCenterAppId")
    public String actionCenterAppId;
    /**
     * Nullable string map, left null when the key is absent.
     */
    @Expose
    @SerializedName("additionalInformation")
    public Map<String, String> additionalInformation;
    /**
     * Key into ObjectCache for the template that drives the field slots; null or empty means the
     * row shows no fields and no undo bar.
     */
    @Expose
    @SerializedName("applicationMetadataIdentifier")
    public String applicationMetadataIdentifier;
    @Expose
    @SerializedName("assignedTo")
    public String assignedTo;
    @Expose
    @SerializedName("createdDate")
    public String createdDate;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Kept as raw strings; nothing here parses the date or derives formattedDueDate from it.
     */
    @Expose
    @SerializedName("dueDate")
    public String dueDate;
    @Expose
    @SerializedName("formattedDueDate")
    public String formattedDueDate;
    @Expose
    @SerializedName("groupId")
    public String groupId;
    /**
     * When null, the adapter passes no URL and the row shows the placeholder icon.
     */
    @Expose
    @SerializedName("icon")
    public Icon icon;
    /**
     * Passed to AdapterCallback.removeItemById when the adapter removes this item.
     */
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Boxed, so it is null when the key is absent; unboxing getIsDone() into a boolean would then
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("isDone")
    public Boolean isDone;
    @Expose
    @SerializedName("parentId")
    public String parentId;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("typeId")
    public Integer typeId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    /**
     * Has no Gson annotations, so it comes only from setChild and defaults to false. When true,
     * the adapter shows the child padding view.
     */
    public boolean child;

    /**
     * These audit values are plain strings, with no parsing or checks in this class.
     */
    @Expose
    @SerializedName("sysCreatedUserId")
    public String sysCreatedUserId;
    @Expose
    @SerializedName("sysCreatedDateTime")
    public String sysCreatedDateTime;
    @Expose
    @SerializedName("sysEditedUserId")
    public String sysEditedUserId;
    @Expose
    @SerializedName("sysEditedDateTime")
    public String sysEditedDateTime;

    /**
     * Has no Gson annotations, so under Expose-only parsing it is filled only through its setter
     * and is otherwise null.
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
