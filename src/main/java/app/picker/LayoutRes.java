/*
 * Constants for the image picker's layouts: its activity, the gallery fragment, the grid thumbnail
 * and the selected-list thumbnail.
 */
package app.picker;

public final class LayoutRes {

    public static final int activity_image_picker = R.layout.activity_image_picker;

    public static final int fragment_gallery = R.layout.fragment_gallery;

    public static final int picker_grid_item_gallery_thumbnail = R.layout.picker_grid_item_gallery_thumbnail;

    public static final int picker_list_item_selected_thumbnail = R.layout.picker_list_item_selected_thumbnail;

}
