/*
 * Exposes R.menu.menu_confirm from app.picker.R under this class's name.
 */
package app.picker;

public final class MenuIds {

    public static final int menu_confirm = R.menu.menu_confirm;

}
