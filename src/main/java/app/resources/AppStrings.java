/*
 * Android string resource ids kept as int constants, for code to pass to getString or
 * getResources().getString. As static final ints with constant values, they are copied into each
 * class that reads them when that class is compiled. A changed value therefore only reaches code
 * compiled after the change. They also work as case labels in a switch.
 */
package app.resources;

/**
 * String resource ids.
 */

public final class AppStrings {
    public static final int app_name = 2131623988;
    public static final int application_name = 2131623996;
    public static final int feedback = 2131624071;
    public static final int add_feedback = 2131623980;

    /**
     * getString throws Resources.NotFoundException instead of returning null when the installed
     * app has no resource with a given id.
     */
    public static final int app_key = 2131623985;
    public static final int feedback_base_url = 2131624072;
    public static final int feedback_list_url = 2131624075;
    public static final int feedback_submit_url = 2131624077;
    public static final int feedback_delete_url = 2131624073;
    public static final int feedback_voting_url = 2131624079;

    public static final int selected_image = 2131624250;
    public static final int cancel = 2131624005;
    public static final int ok = 2131624213;
    public static final int retry = 2131624240;
    public static final int now = 2131624212;
    public static final int done = 2131624048;
    public static final int minute = 2131624200;
    public static final int second = 2131624248;
    public static final int hour = 2131624183;
    public static final int days = 2131624039;
    public static final int weeks = 2131624281;
    public static final int month = 2131624201;
    public static final int year = 2131624284;

    public static final int image_dir = 2131624184;
    public static final int pdf_dir = 2131624224;
    public static final int pdf_ext = 2131624225;
    public static final int pdf_size_msg = 2131624226;

    /**
     * Each of these five exception ids is passed to exactly one ErrorType constant. JsonApiRequest
     * shows the chosen text in place of the generic loading message.
     */
    public static final int err_socket_timeout_exception = 2131624063;
    public static final int err_connect_exception = 2131624060;
    public static final int err_unknown_host_exception = 2131624067;
    public static final int err_ssl_handshake_exception = 2131624065;
    public static final int err_ssl_exception = 2131624064;
    public static final int err_loading_title = 2131624062;
    /**
     * JsonApiRequest uses this id as the starting message on every error path and as the message
     * when a success reply parses to null. It is shown whenever no better text is found.
     */
    public static final int err_loading_data = 2131624061;

    public static final int tap_to_retry = 2131624264;
    public static final int no_images = 2131624210;
    public static final int no_data_available = 2131624207;
    public static final int no_description = 2131624208;
    public static final int max_count_msg = 2131624199;

    public static final int please_wait = 2131624230;

    public static final int network_error_title = 2131624204;
    public static final int network_error = 2131624203;
    public static final int feedback_description_mandatory = 2131624074;
    public static final int delete_feedback_msg = 2131624042;

    public static final int no_image = 2131624209;
    public static final int search_menu_title = 2131624246;
    public static final int status_bar_notification_info_overflow = 2131624257;
    public static final int appbar_scrolling_view_behavior = 2131623995;
    public static final int bottom_sheet_behavior = 2131624004;
    public static final int character_counter_pattern = 2131624008;
    public static final int path_password_eye = 2131624220;
    public static final int path_password_strike_through = 2131624223;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624096;
    public static final int fab_transformation_sheet_behavior = 2131624070;
    public static final int fab_transformation_scrim_behavior = 2131624069;
    public static final int mtrl_chip_close_icon_content_description = 2131624202;
    public static final int path_password_eye_mask_visible = 2131624222;
    public static final int path_password_eye_mask_strike_through = 2131624221;
    public static final int character_counter_content_description = 2131624007;
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int password_toggle_content_description = 2131624219;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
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
    public static final int abc_toolbar_collapse_description = 2131623974;
}
