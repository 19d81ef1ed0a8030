/*
 * One status entry as parsed from the server's list: id and name come from JSON, while the
 * selected flag is client state that ActionStatusAdapter toggles to track the user's choice.
 */
package actioncenter.model.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pojo class to hold action status information
 *
 */

public class ActionStatus {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Carries no mapping annotations and starts false on each newly parsed item.
     */
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
