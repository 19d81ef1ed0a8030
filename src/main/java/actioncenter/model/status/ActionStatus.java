package actioncenter.model.status;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Pojo class to hold action status information
 *
 */

public class ActionStatus {

    @a_2
    @c_2("id")
    public String id;

    @a_2
    @c_2("name")
    public String name;

    /**
     * Unlike id and name, this flag carries no annotations. ActionStatusAdapter toggles it to
     * track the on-screen selection.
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
