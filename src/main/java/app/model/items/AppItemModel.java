/*
 * One application group entry parsed by Gson, with title, value, description, item count and a
 * sub-grouping flag. AppGroupPresenter keys these entries by value and attaches each one to the
 * AppMetaData whose appId is equal.
 */
package app.model.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppItemModel {

    @Expose
    @SerializedName(value = "title")
    public String title;

    /**
     * Join key with AppMetaData.appId; an item whose value is null or empty is left out of the
     * lookup and never attached.
     */
    @Expose
    @SerializedName(value = "value")
    public String value;

    @Expose
    @SerializedName(value = "description")
    public String description;

    /**
     * Boxed, so a missing count is null rather than zero.
     */
    @Expose
    @SerializedName(value = "numberOfItems")
    public Integer numberOfItems;

    @Expose
    @SerializedName(value = "isSubGroupingEnabled")
    public Boolean isSubGroupingEnabled;

    public String getDescription() {
        return description;
    }

    public Boolean getIsSubGroupingEnabled() {
        return isSubGroupingEnabled;
    }

    public Integer getNumberOfItems() {
        return numberOfItems;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsSubGroupingEnabled(Boolean isSubGroupingEnabled) {
        this.isSubGroupingEnabled = isSubGroupingEnabled;
    }

    public void setNumberOfItems(Integer numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
