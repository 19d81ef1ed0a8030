package app.actioncenter.listener;

import app.actioncenter.model.item.ActionCenterItem;

/**
 * Item click listener linked to component interface
 */
public interface ItemListener {
    /**
     * The adapter passes the item bound to the tapped row.
     */
    void onItemClicked(ActionCenterItem item);
}
