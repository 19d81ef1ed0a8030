/*
 * Declares no fields, methods or constructors; its instances carry no state.
 */
package app.model.items;

public class PlaceholderModel {
}
