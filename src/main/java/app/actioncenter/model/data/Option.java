/*
 * Gson model for one choice, read from the JSON keys description, numberOfItems, title and value.
 * numberOfItems is boxed, so it is null when the key is absent.
 */
package app.actioncenter.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for Option
 */
public class Option {
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("numberOfItems")
    public Integer numberOfItems;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("value")
    public String value;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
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
