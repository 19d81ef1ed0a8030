package app.actioncenter.model.item;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

import java.util.List;

/**
 * Model for Parent Item, which is an ActionCenterItem holding child items.
 */
public class ParentItem extends ActionCenterItem {
    //region Public Properties
    @a_2
    @c_2("children")
    public List<ChildItem> children = null;
    //endregion

    //region Public Methods
    public List<ChildItem> getChildren() {
        // Null until filled or set. Entries are ChildItem, an ActionCenterItem subclass.
        return children;
    }

    public void setChildren(List<ChildItem> children) {
        this.children = children;
    }
    //endregion

}
