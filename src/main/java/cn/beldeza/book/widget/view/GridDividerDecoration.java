/*
 * Reserves one pixel right of and below each RecyclerView item and fills that gap with a line in
 * the grid_divider color.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.beldeza.book.R;

/**
 * Draws a one-pixel line right of and below every grid cell.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_SIZE = 1;
    private Paint paint;

    public GridDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.grid_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets make room for the lines so they are drawn in the gap and not over the item.
        outRect.set(0, 0, DIVIDER_SIZE, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Right line, running down to the bottom line's end, then the bottom line.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + DIVIDER_SIZE, child.getBottom() + DIVIDER_SIZE, paint);
            // For a child spanning x 0 to 100 and y 0 to 50, the bottom line covers (0, 50) to
            // (100, 51) and the right line (100, 0) to (101, 51), which fills the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + DIVIDER_SIZE, paint);
        }
    }
}
