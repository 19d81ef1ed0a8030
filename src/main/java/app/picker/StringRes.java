/*
 * Holds int constants named after string resources, so that code can refer to each string by a
 * symbolic name instead of a raw number. Nothing here runs: each member is a public static final
 * int with a fixed literal value, and the class declares no methods.
 */
package app.picker;

/**
 * Each field is a compile-time constant, so Java copies its value into any class that reads it
 * when that class is compiled. A changed value therefore reaches a caller only after the caller is
 * recompiled. The values must also stay distinct, since two names sharing one number would resolve
 * to the same string.
 */
public final class StringRes {
    /**
     * Across the run of names that share the abc_ prefix, the values rise by exactly one per line
     * in the alphabetical order of the names, from 2131623936 here to 2131623974 for
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * From here on the numbers still rise in name order but leave gaps, for example 2131623974 to
     * 2131623988. An id plus one is therefore not, in general, the id of the next name listed.
     */
    public static final int app_name = 2131623988;
    public static final int appbar_scrolling_view_behavior = 2131623995;
    public static final int bottom_sheet_behavior = 2131624004;
    public static final int cancel = 2131624005;
    public static final int character_counter_content_description = 2131624007;
    public static final int character_counter_pattern = 2131624008;
    public static final int done = 2131624048;
    public static final int fab_transformation_scrim_behavior = 2131624069;
    public static final int fab_transformation_sheet_behavior = 2131624070;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624096;
    public static final int image_dir = 2131624184;
    public static final int max_count_msg = 2131624199;
    public static final int mtrl_chip_close_icon_content_description = 2131624202;
    public static final int no_description = 2131624208;
    public static final int no_image = 2131624209;
    public static final int no_images = 2131624210;
    public static final int ok = 2131624213;
    public static final int password_toggle_content_description = 2131624219;
    public static final int path_password_eye = 2131624220;
    public static final int path_password_eye_mask_strike_through = 2131624221;
    public static final int path_password_eye_mask_visible = 2131624222;
    public static final int path_password_strike_through = 2131624223;
    public static final int pdf_dir = 2131624224;
    public static final int pdf_ext = 2131624225;
    public static final int pdf_size_msg = 2131624226;
    public static final int please_wait = 2131624230;
    public static final int search_menu_title = 2131624246;
    public static final int selected_image = 2131624250;
    /**
     * This is the largest value in the class. Every value lies between 2131623936 and 2131624257,
     * so each one fits in a positive int.
     */
    public static final int status_bar_notification_info_overflow = 2131624257;
}
