package app.actioncenter.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches to the template swipe handler and always consumes them.
 */
public final class TouchListener implements View.OnTouchListener {

    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final TouchListener INSTANCE = new TouchListener();

    private TouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TemplateViewHolder.SwipeHandler.onSwipeTouch(v, event);
        // Consuming the event means the view's own touch and click handling never runs.
        return true;
    }
}
