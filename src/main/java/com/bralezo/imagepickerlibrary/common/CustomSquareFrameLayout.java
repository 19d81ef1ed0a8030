/*
 * Square container: it measures as a FrameLayout normally would, then forces the height to the
 * width value, and on size changes reports the width as the height so the parent class also sees a
 * square.
 */
package com.bralezo.imagepickerlibrary.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {
    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Runs first so the children still get measured before the dimensions are overwritten
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Passes the width in place of the height so the superclass handling sees equal sides.
        super.onSizeChanged(width, width, oldWidth, oldHeight);
    }
}
