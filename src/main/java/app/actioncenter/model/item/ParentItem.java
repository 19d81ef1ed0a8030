package app.actioncenter.model.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for Parent Item, which is an ActionCenterItem holding child items.
 */
public class ParentItem extends ActionCenterItem {
    //region Public Properties
    @Expose
    @SerializedName("children")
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
