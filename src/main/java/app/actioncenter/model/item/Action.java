package app.actioncenter.model.item;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Model for Action
 */
public class Action {
    @a_2
    @c_2("current.actionId")
    public String currentActionId;
    @a_2
    @c_2("current.title")
    public String currentTitle;
    @a_2
    @c_2("dataUrl")
    public String dataUrl;

    public String getCurrentActionId() {
        return currentActionId;
    }

    /**
     * The adapter shows this as the row's action text. A null Action leaves that text empty.
     */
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
