/*
 * Gson model of one page of the feedback list. The JSON data array becomes feedbackItems, and
 * hasMoreRecords, isSuperUser, isSuccess and isAdminUser come from keys of the same names. @Expose
 * marks each field for Gson when unexposed fields are excluded. Every flag is a boxed Boolean, so
 * a key missing from the JSON leaves it null. A null handed to the adapter's setAdmin keeps the
 * adapter's earlier value.
 */
package c.a.a.b.model;

import app.model.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackListResponse extends ApiResponse {

    /**
     * Stays null when the data key is absent, since Gson then leaves the initializer's value.
     */
    @SerializedName("data")
    @Expose
    public List<FeedbackItem> feedbackItems = null;
    /**
     * Null when the key is absent, distinct from an explicit false.
     */
    @SerializedName("hasMoreRecords")
    @Expose
    public Boolean hasMoreRecords;
    @SerializedName("isSuperUser")
    @Expose
    public Boolean isSuperUser;
    @SerializedName("isSuccess")
    @Expose
    public Boolean isSuccess;
    @SerializedName("isAdminUser")
    @Expose
    public Boolean isAdminUser;

    /**
     * @return The feedbackItem
     */
    public List<FeedbackItem> getFeedbackItem() {
        return feedbackItems;
    }

    /**
     * @param feedbackItems The feedbackItem
     */
    public void setFeedbackItem(List<FeedbackItem> feedbackItems) {
        this.feedbackItems = feedbackItems;
    }

    /**
     * @return The hasMoreRecords
     */
    public Boolean getHasMoreRecords() {
        return hasMoreRecords;
    }

    /**
     * @param hasMoreRecords The hasMoreRecords
     */
    public void setHasMoreRecords(Boolean hasMoreRecords) {
        this.hasMoreRecords = hasMoreRecords;
    }

    /**
     * @return The isSuperUser
     */
    public Boolean getIsSuperUser() {
        return isSuperUser;
    }

    /**
     * @param isSuperUser The isSuperUser
     */
    public void setIsSuperUser(Boolean isSuperUser) {
        this.isSuperUser = isSuperUser;
    }

    /**
     * @return The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * @param isSuccess The isSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * @return The isAdminUser
     */
    public Boolean getIsAdminUser() {
        return isAdminUser;
    }

    /**
     * @param isAdminUser The isAdminUser
     */
    public void setIsAdminUser(Boolean isAdminUser) {
        this.isAdminUser = isAdminUser;
    }

}
