package app.sdk.feedback;

import com.dornetec.actioncenter.R;

/** Colour ids the feedback screen passes to its views. */
public final class AppAttrs {
    public static final int colorPrimary = R.color.colorPrimary;
}
