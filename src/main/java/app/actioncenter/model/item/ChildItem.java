package app.actioncenter.model.item;

/**
 * Model for Child Item, which is an ActionCenterItem.
 */
public class ChildItem extends ActionCenterItem {
}
