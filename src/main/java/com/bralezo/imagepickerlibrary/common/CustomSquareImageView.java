/*
 * Image view that measures like a normal ImageView and then replaces the height with the width
 * value, so each tile comes out square whatever the image's aspect ratio.
 */
package com.bralezo.imagepickerlibrary.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CustomSquareImageView extends ImageView {
    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Kept so ImageView's own measuring still runs before the dimensions are overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
