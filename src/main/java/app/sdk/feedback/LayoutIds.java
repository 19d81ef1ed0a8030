/*
 * Gives the feedback code the app's layout ids for its list screen, for each list row and for the
 * row at the list's end.
 */
package app.sdk.feedback;

import com.dornetec.actioncenter.R;

/** Layout ids of the feedback screens. */
public final class LayoutIds {
    public static final int activity_feedback_list = R.layout.activity_feedback_list;
    public static final int view_feedback_list_item = R.layout.view_feedback_list_item;
    public static final int view_feedback_list_footer_item = R.layout.view_feedback_list_footer_item;
}
