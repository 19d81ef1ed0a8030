/*
 * One sub-group entry read from JSON with the same keys as AppItemModel, plus a selected flag kept
 * only in the client. The JSON fields are boxed, so missing keys stay null.
 */
package app.model.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubGroupItemModel {

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "value")
    public String value;

    @Expose
    @SerializedName(value = "description")
    public String description;

    /**
     * Integer rather than int, so an absent count is null, and unboxing it into an int would
     * throw.
     */
    @Expose
    @SerializedName(value = "numberOfItems")
    public Integer numberOfItems;

    @Expose
    @SerializedName(value = "isSubGroupingEnabled")
    public Boolean isSubGroupingEnabled;

    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
