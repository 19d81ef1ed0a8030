/*
 * Assigns each view name a fixed int identifier as a public static final constant, with no methods
 * and no mutable state. Values are distinct and increase in declaration order from 2131296263 to
 * 2131296662, lying above the DrawableIds range and below the IntegerIds range, so an id here
 * matches no constant in either. Because each is a compile-time constant, javac copies the number
 * into reading classes, and a changed value reaches only callers rebuilt against it. Very short
 * names such as add, end or none share one numbering with the longer ones, so none may reuse
 * another's value.
 */
package app.resources;

/**
 * Final and holding only constants with pairwise distinct values, so any of them can serve as case
 * labels in one switch; a new field given a value already taken would make such a switch fail to
 * compile.
 */
public final class ViewIds {
    /**
     * Lowest value in the class; the eleven fields through action_done run consecutively up to
     * 2131296273.
     */
    public static final int action_bar = 2131296263;

    public static final int action_bar_activity_content = 2131296264;

    public static final int action_bar_container = 2131296265;

    public static final int action_bar_root = 2131296266;

    public static final int action_bar_spinner = 2131296267;

    public static final int action_bar_subtitle = 2131296268;

    public static final int action_bar_title = 2131296269;

    public static final int action_container = 2131296270;

    public static final int action_context_bar = 2131296271;

    public static final int action_divider = 2131296272;

    public static final int action_done = 2131296273;

    /**
     * action_image at 2131296275 skips 2131296274, and action_menu_divider skips 2131296276, so
     * neighbouring names need not differ by one.
     */
    public static final int action_image = 2131296275;

    public static final int action_menu_divider = 2131296277;

    public static final int action_menu_presenter = 2131296278;

    public static final int action_mode_bar = 2131296279;

    public static final int action_mode_bar_stub = 2131296280;

    public static final int action_mode_close_button = 2131296281;

    /**
     * Skips 2131296282 and 2131296283 after action_mode_close_button's 2131296281.
     */
    public static final int action_text = 2131296284;

    public static final int actions = 2131296286;

    public static final int activity_chooser_view_content = 2131296287;

    /**
     * add at 2131296288 is followed by alertTitle at 2131296292, a gap of four.
     */
    public static final int add = 2131296288;

    public static final int alertTitle = 2131296292;

    public static final int async = 2131296295;

    public static final int auto = 2131296296;

    public static final int badge2 = 2131296297;

    public static final int blocking = 2131296300;

    public static final int bottom = 2131296301;

    public static final int buttonPanel = 2131296307;

    /**
     * center at 2131296315 is eight above buttonPanel's 2131296307, one of the wider gaps in this
     * part of the list.
     */
    public static final int center = 2131296315;

    public static final int checkbox = 2131296319;

    public static final int chronometer = 2131296320;

    /**
     * container through customPanel hold six consecutive values, 2131296324 to 2131296329.
     */
    public static final int container = 2131296324;

    public static final int content = 2131296325;

    public static final int contentPanel = 2131296326;

    public static final int coordinator = 2131296327;

    public static final int custom = 2131296328;

    public static final int customPanel = 2131296329;

    public static final int decor_content_parent = 2131296331;

    public static final int default_activity_button = 2131296332;

    public static final int design_bottom_sheet = 2131296333;

    public static final int design_menu_item_action_area = 2131296334;

    public static final int design_menu_item_action_area_stub = 2131296335;

    public static final int design_menu_item_text = 2131296336;

    public static final int design_navigation_view = 2131296337;

    public static final int edit_query = 2131296342;

    public static final int end = 2131296343;

    /**
     * Nine above end's 2131296343, and expand_activities_button then jumps a further seven to
     * 2131296359.
     */
    public static final int et_feedback_detail = 2131296352;

    public static final int expand_activities_button = 2131296359;

    public static final int expanded_menu = 2131296360;

    public static final int fab_add_image = 2131296361;

    public static final int feedback_load_more_progress = 2131296362;

    public static final int fill = 2131296363;

    public static final int filled = 2131296366;

    public static final int fixed = 2131296367;

    public static final int forever = 2131296368;

    public static final int ghost_view = 2131296369;

    public static final int group_divider = 2131296371;

    public static final int gv_gallery = 2131296373;

    public static final int home = 2131296374;

    public static final int icon = 2131296376;

    public static final int icon_group = 2131296377;

    public static final int image = 2131296380;

    public static final int info = 2131296381;

    /**
     * italic at 2131296388 is seven above info's 2131296381.
     */
    public static final int italic = 2131296388;

    public static final int item_touch_helper_previous_elevation = 2131296389;

    public static final int iv_add_images = 2131296390;

    public static final int iv_close = 2131296392;

    public static final int iv_close_image_expand = 2131296393;

    public static final int iv_feedback_trash = 2131296397;

    public static final int iv_image_expand = 2131296398;

    public static final int iv_large_image = 2131296399;

    public static final int iv_selected_photo = 2131296401;

    public static final int iv_service_error = 2131296402;

    public static final int iv_submit_feedback = 2131296403;

    /**
     * iv_thumbnail at 2131296408 is five above iv_submit_feedback's 2131296403; the four fields
     * from here to iv_vote_up are consecutive.
     */
    public static final int iv_thumbnail = 2131296408;

    public static final int iv_user_icon = 2131296409;

    public static final int iv_vote_down = 2131296410;

    public static final int iv_vote_up = 2131296411;

    public static final int labeled = 2131296419;

    public static final int largeLabel = 2131296420;

    public static final int left = 2131296421;

    /**
     * line1 and line3 sit at adjacent values 2131296423 and 2131296424, so a digit in a name says
     * nothing about its value; text and text2 likewise hold 2131296520 and 2131296521.
     */
    public static final int line1 = 2131296423;

    public static final int line3 = 2131296424;

    public static final int listMode = 2131296425;

    public static final int list_item = 2131296428;

    public static final int masked = 2131296429;

    public static final int message = 2131296431;

    public static final int mini = 2131296433;

    /**
     * mtrl_child_content_container through navigation_header_container hold four consecutive
     * values, 2131296434 to 2131296437.
     */
    public static final int mtrl_child_content_container = 2131296434;

    public static final int mtrl_internal_children_alpha_tag = 2131296435;

    public static final int multiply = 2131296436;

    public static final int navigation_header_container = 2131296437;

    public static final int no_network_layout = 2131296439;

    public static final int none = 2131296440;

    public static final int normal = 2131296441;

    public static final int notification_background = 2131296442;

    public static final int notification_main_column = 2131296443;

    public static final int notification_main_column_container = 2131296444;

    public static final int outline = 2131296445;

    public static final int parallax = 2131296447;

    public static final int parentPanel = 2131296449;

    public static final int parent_matrix = 2131296450;

    public static final int pin = 2131296452;

    public static final int progress_bar = 2131296453;

    public static final int progress_circular = 2131296454;

    public static final int progress_horizontal = 2131296455;

    /**
     * radio through right_side hold five consecutive values, 2131296457 to 2131296461.
     */
    public static final int radio = 2131296457;

    public static final int relative_layout1 = 2131296458;

    public static final int right = 2131296459;

    public static final int right_icon = 2131296460;

    public static final int right_side = 2131296461;

    /**
     * rv_feedback_list at 2131296466 and rv_selected_photos at 2131296469 are three apart.
     */
    public static final int rv_feedback_list = 2131296466;

    public static final int rv_selected_photos = 2131296469;

    public static final int save_image_matrix = 2131296471;

    public static final int save_non_transition_alpha = 2131296472;

    public static final int save_scale_type = 2131296473;

    public static final int screen = 2131296474;

    /**
     * From scrollIndicatorDown at 2131296476 through shortcut at 2131296492 the seventeen values,
     * including the ten search_ fields, are consecutive.
     */
    public static final int scrollIndicatorDown = 2131296476;

    public static final int scrollIndicatorUp = 2131296477;

    public static final int scrollView = 2131296478;

    public static final int scrollable = 2131296479;

    public static final int search_badge = 2131296480;

    public static final int search_bar = 2131296481;

    public static final int search_button = 2131296482;

    public static final int search_close_btn = 2131296483;

    public static final int search_edit_frame = 2131296484;

    public static final int search_go_btn = 2131296485;

    public static final int search_mag_icon = 2131296486;

    public static final int search_plate = 2131296487;

    public static final int search_src_text = 2131296488;

    public static final int search_voice_btn = 2131296489;

    public static final int select_dialog_listview = 2131296490;

    public static final int selected = 2131296491;

    public static final int shortcut = 2131296492;

    /**
     * Resumes at 2131296496 after shortcut's 2131296492.
     */
    public static final int smallLabel = 2131296496;

    public static final int snackbar_action = 2131296497;

    public static final int snackbar_text = 2131296498;

    public static final int spacer = 2131296501;

    public static final int split_action_bar = 2131296502;

    public static final int src_atop = 2131296505;

    public static final int src_in = 2131296506;

    public static final int src_over = 2131296507;

    public static final int start = 2131296509;

    public static final int stretch = 2131296511;

    public static final int submenuarrow = 2131296512;

    public static final int submit_area = 2131296513;

    public static final int tabMode = 2131296515;

    /**
     * tag_transition_group through textSpacerNoTitle run consecutively from 2131296517 to
     * 2131296523, then 2131296524 and 2131296525 are skipped.
     */
    public static final int tag_transition_group = 2131296517;

    public static final int tag_unhandled_key_event_manager = 2131296518;

    public static final int tag_unhandled_key_listeners = 2131296519;

    public static final int text = 2131296520;

    public static final int text2 = 2131296521;

    public static final int textSpacerNoButtons = 2131296522;

    public static final int textSpacerNoTitle = 2131296523;

    /**
     * From text_input_password_toggle at 2131296526 through transition_transform at 2131296541 the
     * sixteen values are consecutive.
     */
    public static final int text_input_password_toggle = 2131296526;

    public static final int textinput_counter = 2131296527;

    public static final int textinput_error = 2131296528;

    public static final int textinput_helper_text = 2131296529;

    public static final int time = 2131296530;

    public static final int title = 2131296531;

    public static final int titleDividerNoCustom = 2131296532;

    public static final int title_template = 2131296533;

    public static final int top = 2131296534;

    public static final int topPanel = 2131296535;

    public static final int touch_outside = 2131296536;

    public static final int transition_current_scene = 2131296537;

    public static final int transition_layout_save = 2131296538;

    public static final int transition_position = 2131296539;

    public static final int transition_scene_layoutid_cache = 2131296540;

    public static final int transition_transform = 2131296541;

    /**
     * tv_badge_count at 2131296546 is five above transition_transform, and the six tv_feedback_
     * fields after it run consecutively from 2131296553 to 2131296558.
     */
    public static final int tv_badge_count = 2131296546;

    public static final int tv_feedback_attachment = 2131296553;

    public static final int tv_feedback_error_msg = 2131296554;

    public static final int tv_feedback_post_time = 2131296555;

    public static final int tv_feedback_priority = 2131296556;

    public static final int tv_feedback_title = 2131296557;

    public static final int tv_feedback_vote = 2131296558;

    public static final int tv_no_data_available = 2131296565;

    public static final int tv_progress = 2131296570;

    public static final int tv_retry = 2131296572;

    public static final int tv_retry_list = 2131296573;

    public static final int tv_selected_photos_empty = 2131296575;

    public static final int tv_service_error = 2131296576;

    public static final int tv_service_error_title = 2131296577;

    /**
     * tv_user_name at 2131296587 is ten above tv_service_error_title's 2131296577.
     */
    public static final int tv_user_name = 2131296587;

    public static final int uniform = 2131296592;

    public static final int unlabeled = 2131296593;

    public static final int up = 2131296594;

    public static final int view_add_feedback_bar = 2131296599;

    public static final int view_badge_attachment = 2131296606;

    public static final int view_bottom_list_container = 2131296607;

    /**
     * The seven view_feedback_ fields from here hold consecutive values 2131296621 to 2131296627.
     */
    public static final int view_feedback_error = 2131296621;

    public static final int view_feedback_list = 2131296622;

    public static final int view_feedback_list_loading_error = 2131296623;

    public static final int view_feedback_list_loading_progress = 2131296624;

    public static final int view_feedback_list_parent = 2131296625;

    public static final int view_feedback_parent = 2131296626;

    public static final int view_feedback_vote = 2131296627;

    /**
     * Gaps widen near the end of the list: 2131296632, 2131296635, 2131296639, 2131296644 and then
     * 2131296655 for view_thumbnail_parent.
     */
    public static final int view_fragment_parent = 2131296632;

    public static final int view_image_expand = 2131296635;

    public static final int view_offset_helper = 2131296639;

    public static final int view_pull_to_refresh = 2131296644;

    public static final int view_thumbnail_parent = 2131296655;

    public static final int visible = 2131296657;

    /**
     * Highest value in the class, 2131296662, five above visible's 2131296657, and the top of its
     * range.
     */
    public static final int wrap_content = 2131296662;
}
