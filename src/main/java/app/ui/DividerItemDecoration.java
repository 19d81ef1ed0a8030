/*
 * Draws a horizontal line drawable below every child currently laid out in a RecyclerView,
 * spanning the list's width inside its left and right padding.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public final Drawable divider;

	public DividerItemDecoration() {
		divider = android.support.v4.content.ContextCompat.getDrawable(
				BaseApplication.instance, R.drawable.line_divider);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			// The line starts just past the child's bottom margin and is as tall as the drawable's
			// intrinsic height; because it is drawn in onDraw it sits beneath the item views, and
			// the last child gets one too.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

}
