/*
 * Action attached to an item; its current title becomes the row's action text in
 * TemplateAdapter2.bindItem.
 */
package app.actioncenter.model.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for Action
 */
public class Action {
    /**
     * Gson matches "current.actionId" and "current.title" as whole literal keys with a dot in the
     * name, not as a nested current object.
     */
    @Expose
    @SerializedName("current.actionId")
    public String currentActionId;
    @Expose
    @SerializedName("current.title")
    public String currentTitle;
    @Expose
    @SerializedName("dataUrl")
    public String dataUrl;

    public String getCurrentActionId() {
        return currentActionId;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setCurrentActionId(String currentActionId) {
        this.currentActionId = currentActionId;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
