package c.a.a.b.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one feedback entry. All counts and flags are boxed, so a key missing from the
 * JSON leaves the field null rather than 0 or false.
 */
public class FeedbackItem {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("createdBy")
    @Expose
    public String createdBy;
    @SerializedName("appKey")
    @Expose
    public String appKey;
    @SerializedName("appName")
    @Expose
    public String appName;
    /**
     * JSON key "status". It is reached through getFeedbackStatusModel and setFeedbackStatusModel.
     */
    @SerializedName("status")
    @Expose
    public FeedbackStatus feedbackStatus;
    /**
     * Declared as Object, so Gson fills it with whatever shape arrives. A JSON object becomes a
     * map and an array becomes a list. A primitive becomes a String, Double or Boolean.
     */
    @SerializedName("feedbackReferenceLink")
    @Expose
    public Object feedbackReferenceLink;
    @SerializedName("totalUpVotes")
    @Expose
    public Integer totalUpVotes;
    @SerializedName("totalDownVotes")
    @Expose
    public Integer totalDownVotes;
    @SerializedName("hasUpVoted")
    @Expose
    public Boolean hasUpVoted;
    @SerializedName("hasDownVoted")
    @Expose
    public Boolean hasDownVoted;
    /**
     * Stored apart from totalUpVotes and totalDownVotes, and nothing here keeps it in step with
     * them. This is the vote count the list row shows.
     */
    @SerializedName("totalVotes")
    @Expose
    public Integer totalVotes;
    /**
     * Kept as the raw JSON string. The list adapter passes it to AppUtils.formatTimeAgo for
     * display.
     */
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    /**
     * JSON key "user", reached through getFeedbackUserModel. The adapter skips name and avatar
     * when it is null.
     */
    @SerializedName("user")
    @Expose
    public FeedbackUser feedbackUser;
    /**
     * The adapter combines this with its admin flag to decide whether the trash icon is shown.
     */
    @SerializedName("isDeletable")
    @Expose
    public Boolean isDeletable;
    @SerializedName("priority")
    @Expose
    public Integer priority;
    /**
     * Untyped like the other Object fields. The list row shows attachmentCount, not this value.
     */
    @SerializedName("attachments")
    @Expose
    public Object attachments;
    @SerializedName("attachmentCount")
    @Expose
    public Integer attachmentCount;
    @SerializedName("statusChangeReason")
    @Expose
    public Object statusChangeReason;
    /**
     * Starts null and stays null unless the JSON carries the key.
     */
    @SerializedName("adminFeedbackStatus")
    @Expose
    public List<Object> adminFeedbackStatus = null;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The accountId
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @param accountId The accountId
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * @return The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The createdBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The appKey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * @param appKey The appKey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * @return The appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName The appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return The feedbackStatus
     */
    public FeedbackStatus getFeedbackStatusModel() {
        return feedbackStatus;
    }

    /**
     * @param feedbackStatus The status
     */
    public void setFeedbackStatusModel(FeedbackStatus feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    /**
     * @return The feedbackReferenceLink
     */
    public Object getFeedbackReferenceLink() {
        return feedbackReferenceLink;
    }

    /**
     * @param feedbackReferenceLink The feedbackReferenceLink
     */
    public void setFeedbackReferenceLink(Object feedbackReferenceLink) {
        this.feedbackReferenceLink = feedbackReferenceLink;
    }

    /**
     * @return The totalUpVotes
     */
    public Integer getTotalUpVotes() {
        return totalUpVotes;
    }

    /**
     * @param totalUpVotes The totalUpVotes
     */
    public void setTotalUpVotes(Integer totalUpVotes) {
        this.totalUpVotes = totalUpVotes;
    }

    /**
     * @return The totalDownVotes
     */
    public Integer getTotalDownVotes() {
        return totalDownVotes;
    }

    /**
     * @param totalDownVotes The totalDownVotes
     */
    public void setTotalDownVotes(Integer totalDownVotes) {
        this.totalDownVotes = totalDownVotes;
    }

    /**
     * @return The hasUpVoted
     */
    public Boolean getHasUpVoted() {
        return hasUpVoted;
    }

    /**
     * @param hasUpVoted The hasUpVoted
     */
    public void setHasUpVoted(Boolean hasUpVoted) {
        this.hasUpVoted = hasUpVoted;
    }

    /**
     * @return The hasDownVoted
     */
    public Boolean getHasDownVoted() {
        return hasDownVoted;
    }

    /**
     * @param hasDownVoted The hasDownVoted
     */
    public void setHasDownVoted(Boolean hasDownVoted) {
        this.hasDownVoted = hasDownVoted;
    }

    /**
     * @return The totalVotes
     */
    public Integer getTotalVotes() {
        return totalVotes;
    }

    /**
     * @param totalVotes The totalVotes
     */
    public void setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
    }

    /**
     * @return The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate The createdDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return The feedbackUser
     */
    public FeedbackUser getFeedbackUserModel() {
        return feedbackUser;
    }

    /**
     * @param feedbackUser The user
     */
    public void setFeedbackUserModel(FeedbackUser feedbackUser) {
        this.feedbackUser = feedbackUser;
    }

    /**
     * @return The isDeletable
     */
    public Boolean getIsDeletable() {
        return isDeletable;
    }

    /**
     * @param isDeletable The isDeletable
     */
    public void setIsDeletable(Boolean isDeletable) {
        this.isDeletable = isDeletable;
    }

    /**
     * @return The priority
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * @return The attachments
     */
    public Object getAttachments() {
        return attachments;
    }

    /**
     * @param attachments The attachments
     */
    public void setAttachments(Object attachments) {
        this.attachments = attachments;
    }

    /**
     * @return The attachmentCount
     */
    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    /**
     * @param attachmentCount The attachmentCount
     */
    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    /**
     * @return The statusChangeReason
     */
    public Object getStatusChangeReason() {
        return statusChangeReason;
    }

    /**
     * @param statusChangeReason The statusChangeReason
     */
    public void setStatusChangeReason(Object statusChangeReason) {
        this.statusChangeReason = statusChangeReason;
    }

    /**
     * @return The adminFeedbackStatus
     */
    public List<Object> getAdminFeedbackStatus() {
        return adminFeedbackStatus;
    }

    /**
     * @param adminFeedbackStatus The adminFeedbackStatus
     */
    public void setAdminFeedbackStatus(List<Object> adminFeedbackStatus) {
        this.adminFeedbackStatus = adminFeedbackStatus;
    }

}
