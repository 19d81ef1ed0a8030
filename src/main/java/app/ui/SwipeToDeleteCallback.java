/*
 * Base ItemTouchHelper callback for swipe-to-delete lists: it refuses moves, and while an item is
 * swiped it paints a colored strip, a white delete icon and a text label in the space uncovered at
 * the item's right edge, then draws the item itself in the default way. Subclasses provide the
 * swipe handling, and callers set backgroundColor and label, which are read on every draw.
 */
package app.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornetec.actioncenter.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

	/**
	 * Guards the one-time creation of the drawables and the margin on the first draw, since that
	 * needs the context's resources.
	 */
	public boolean initialized;

	public Drawable background;
	public String label;
	public int backgroundColor;
	public Drawable deleteIcon;
	public int iconMargin;

	public final Context context;

	public SwipeToDeleteCallback(int dragDirs, int swipeDirs, Context context) {
		super(dragDirs, swipeDirs);
		this.context = context;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Returning false rejects every drag-to-reorder move.
		return false;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		View itemView = viewHolder.itemView;

		if (!initialized) {
			background = new ColorDrawable();
			iconMargin = (int) context.getResources().getDimension(R.dimen.ic_clear_margin_for_swipe);
			deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
			deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			initialized = true;
		}

		int itemHeight = itemView.getBottom() - itemView.getTop();

		((ColorDrawable) background).setColor(backgroundColor);
		// dX is negative for a left swipe, so the strip runs from right + dX to the right edge:
		// right 1080 and dX -300 cover 780 to 1080.
		background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
		background.draw(c);

		int deleteIconLeft = itemView.getRight() - iconMargin - deleteIcon.getIntrinsicWidth();
		int deleteIconRight = itemView.getRight() - iconMargin;
		// The icon's intrinsic width is used as its height too, so it is centered vertically as a
		// square.
		int deleteIconTop = itemView.getTop() + (itemHeight - deleteIcon.getIntrinsicWidth()) / 2;
		int deleteIconBottom = deleteIconTop + deleteIcon.getIntrinsicWidth();

		// The top edge is pushed down 16 px, so the icon is drawn 16 px shorter than its width.
		deleteIcon.setBounds(deleteIconLeft, deleteIconTop + 16, deleteIconRight, deleteIconBottom);
		deleteIcon.draw(c);

		Paint textpaint = new Paint();
		textpaint.setColor(Color.WHITE);
		textpaint.setTextSize(48);
		textpaint.setTextAlign(Paint.Align.CENTER);
		// The text is centered 40 px to the right of the icon's left edge, with its baseline 10 px
		// below the icon's computed top.
		c.drawText(label, deleteIconLeft + 40, deleteIconTop + 10, textpaint);

		// default drawing of the swiped item view
		getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
	}

}
