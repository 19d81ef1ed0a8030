package app.actioncenter.model.data;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Model for Option
 */
public class Option {
    @a_2
    @c_2("description")
    public String description;
    @a_2
    @c_2("numberOfItems")
    public Integer numberOfItems;
    @a_2
    @c_2("title")
    public String title;
    @a_2
    @c_2("value")
    public String value;
    /**
     * Carries no annotations, unlike the other fields. It defaults to false.
     */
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
