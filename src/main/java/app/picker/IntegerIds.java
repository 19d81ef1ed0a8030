/*
 * Holds int identifiers as public static final fields; all but two are literals that Java inlines
 * into reading classes at compile time, while feedback_image_max_count and image_max_count copy
 * their values from R.integer in app.picker.R.
 */
package app.picker;

public final class IntegerIds {

    public static final int abc_config_activityDefaultDur = 2131361792;

    public static final int abc_config_activityShortDur = 2131361793;

    public static final int app_bar_elevation_anim_duration = 2131361795;

    public static final int bottom_sheet_slide_duration = 2131361797;

    public static final int cancel_button_image_alpha = 2131361798;

    public static final int config_tooltipAnimTime = 2131361799;

    public static final int design_snackbar_text_max_lines = 2131361801;

    public static final int design_tab_indicator_anim_duration_ms = 2131361802;

    /**
     * Both R-based fields hold identifiers from R.integer, not the counts themselves, so reading
     * the count needs a resource lookup such as Resources.getInteger.
     */
    public static final int feedback_image_max_count = R.integer.feedback_image_max_count;

    public static final int hide_password_duration = 2131361805;

    public static final int image_max_count = R.integer.image_max_count;

    public static final int mtrl_btn_anim_delay_ms = 2131361807;

    public static final int mtrl_btn_anim_duration_ms = 2131361808;

    public static final int mtrl_chip_anim_duration = 2131361809;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361810;

    public static final int show_password_duration = 2131361816;

    public static final int status_bar_notification_info_maxnum = 2131361817;

}
