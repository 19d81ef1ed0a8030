/*
 * Describes how one template field maps onto item data, read from JSON with its name, tooltip,
 * description and icon. AppGroupPresenter rewrites mappedField and sets isInAdditionalInformation
 * when the mapping contains a dot.
 */
package app.actioncenter.model.template;

import app.actioncenter.model2.Icon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldMapping {

    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "name")
    public String name;

    /**
     * Path of the source field; AppGroupPresenter replaces a dotted value with its second
     * dot-separated part, so "info.dueDate" becomes "dueDate".
     */
    @Expose
    @SerializedName(value = "mappedField")
    public String mappedField;

    /**
     * Typed Object, so Gson stores whatever JSON value appears here, whether string, number, map
     * or list.
     */
    @Expose
    @SerializedName(value = "tooltip")
    public Object tooltip;

    @Expose
    @SerializedName(value = "description")
    public String description;

    @Expose
    @SerializedName(value = "icon")
    public Icon icon;

    /**
     * Not read from JSON; it becomes true only when AppGroupPresenter finds a dotted mappedField
     * and otherwise stays null rather than false.
     */
    public Boolean isInAdditionalInformation;

    public Boolean getIsInAdditionalInformation() {
        return isInAdditionalInformation;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMappedField() {
        return mappedField;
    }

    public String getName() {
        return name;
    }

    public Object getTooltip() {
        return tooltip;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsInAdditionalInformation(Boolean isInAdditionalInformation) {
        this.isInAdditionalInformation = isInAdditionalInformation;
    }

    public void setMappedField(String mappedField) {
        this.mappedField = mappedField;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTooltip(Object tooltip) {
        this.tooltip = tooltip;
    }

}
