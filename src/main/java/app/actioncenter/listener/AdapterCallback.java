package app.actioncenter.listener;

/**
 * Callback interface between fragment and adapter to confirm swipe to dismiss status and remove item
 */
public interface AdapterCallback extends ItemListener {
    /**
     * isEmpty is true when no row remains marked for removal.
     */
    void onSelectionSaved(boolean isEmpty);
    /**
     * Receives the item id, not the item. Removing it is up to the implementer.
     */
    void removeItemById(String deleteItem);
}
