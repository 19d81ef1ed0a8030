/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, with no
 * methods and no mutable state. Each value is a compile-time constant, so javac copies the number
 * into any class that reads it, and an edited value here reaches only callers that are recompiled.
 * Values are distinct and rise in declaration order from 2131230726 to 2131230932, a range that
 * overlaps neither IntegerIds nor ViewIds, so an id taken from this class cannot equal one from
 * those two.
 */
package app.resources;

/**
 * Declared final, which stops subclassing; because its constants are constant expressions with
 * pairwise distinct values, any of them can sit together as case labels in one switch without a
 * duplicate-label error.
 */
public final class DrawableIds {
    /**
     * Lowest value in the class; the 83 fields after it follow one apart up to abc_vector_test at
     * 2131230809, so inside that run a field's value equals 2131230726 plus its position, counting
     * this one as position zero.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_material = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    public static final int abc_vector_test = 2131230809;

    /**
     * Numbering resumes at 2131230814 after abc_vector_test's 2131230809, skipping four numbers,
     * so code that steps through ids by adding one cannot assume the next number belongs to a
     * field here.
     */
    public static final int attachment_badge = 2131230814;

    public static final int avd_hide_password = 2131230815;

    public static final int avd_show_password = 2131230816;

    /**
     * Another jump, from 2131230816 to 2131230838; the six design_ fields starting here are then
     * consecutive up to 2131230843.
     */
    public static final int design_bottom_navigation_item_background = 2131230838;

    public static final int design_fab_background = 2131230839;

    public static final int design_ic_visibility = 2131230840;

    public static final int design_ic_visibility_off = 2131230841;

    public static final int design_password_eye = 2131230842;

    public static final int design_snackbar_background = 2131230843;

    /**
     * Jumps from 2131230843 to 2131230848; this field and gallery_photo_selected sit at adjacent
     * values 2131230848 and 2131230849.
     */
    public static final int feedback_user_rectangle = 2131230848;

    public static final int gallery_photo_selected = 2131230849;

    /**
     * Gaps between neighbours in the ic_ run vary from one up to eight, as between ic_refresh at
     * 2131230881 and ic_submit_feedback at 2131230889, so a value cannot be derived from a field's
     * place in the list.
     */
    public static final int ic_action_done = 2131230854;

    public static final int ic_add_image = 2131230855;

    public static final int ic_attachment_circle = 2131230857;

    /**
     * Near-identical to ic_camera_floating yet a separate value, 2131230859 against 2131230860, so
     * using one name for the other still compiles and quietly selects the other entry.
     */
    public static final int ic_camera_float = 2131230859;

    public static final int ic_camera_floating = 2131230860;

    public static final int ic_clear = 2131230862;

    public static final int ic_clock = 2131230863;

    public static final int ic_common_error = 2131230864;

    public static final int ic_dummy_user = 2131230865;

    public static final int ic_expand = 2131230869;

    public static final int ic_feedback_attachment = 2131230872;

    /**
     * The three ic_mtrl_chip_ fields hold consecutive values 2131230875 through 2131230877.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230875;

    public static final int ic_mtrl_chip_checked_circle = 2131230876;

    public static final int ic_mtrl_chip_close_circle = 2131230877;

    public static final int ic_priority = 2131230880;

    public static final int ic_refresh = 2131230881;

    public static final int ic_submit_feedback = 2131230889;

    public static final int ic_trash = 2131230892;

    public static final int ic_vote_down = 2131230895;

    public static final int ic_vote_down_active = 2131230896;

    public static final int ic_vote_up = 2131230897;

    public static final int ic_vote_up_active = 2131230898;

    /**
     * From here through place_holder_gallery at 2131230917 the nineteen values are consecutive,
     * starting at 2131230899.
     */
    public static final int image_view_ripple = 2131230899;

    public static final int line_divider = 2131230900;

    public static final int mtrl_snackbar_background = 2131230901;

    public static final int mtrl_tabs_default_indicator = 2131230902;

    public static final int navigation_empty_icon = 2131230903;

    public static final int no_image = 2131230904;

    public static final int notification_action_background = 2131230905;

    /**
     * notification_bg and its five suffixed variants each hold their own value, from 2131230906 to
     * 2131230911, so choosing the wrong suffix picks a different entry rather than failing to
     * compile.
     */
    public static final int notification_bg = 2131230906;

    public static final int notification_bg_low = 2131230907;

    public static final int notification_bg_low_normal = 2131230908;

    public static final int notification_bg_low_pressed = 2131230909;

    public static final int notification_bg_normal = 2131230910;

    public static final int notification_bg_normal_pressed = 2131230911;

    public static final int notification_icon_background = 2131230912;

    public static final int notification_template_icon_bg = 2131230913;

    public static final int notification_template_icon_low_bg = 2131230914;

    public static final int notification_tile_bg = 2131230915;

    public static final int notify_panel_notification_icon_bg = 2131230916;

    public static final int place_holder_gallery = 2131230917;

    /**
     * Skips 2131230918 and 2131230919 after place_holder_gallery.
     */
    public static final int round_rect_edittext = 2131230920;

    /**
     * Largest late jump, from 2131230920 to 2131230931; tooltip_frame_light right after it, at
     * 2131230932, is the highest value in the class and the top of its range.
     */
    public static final int tooltip_frame_dark = 2131230931;

    public static final int tooltip_frame_light = 2131230932;
}
