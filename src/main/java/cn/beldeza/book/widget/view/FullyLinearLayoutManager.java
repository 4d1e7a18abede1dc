/*
 * Measures every adapter item in onMeasure so the RecyclerView can take the full size of its
 * content. Each item is fetched from the recycler, measured by measureChild into the shared
 * measuredSize buffer, then recycled. onMeasure sums the size along the orientation and takes the
 * cross-axis size from the first item. An EXACTLY spec on either axis replaces the computed value.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String logTag = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Width and height with margins, written by measureChild and read straight after; it holds
     * only the last item measured.
     */
    private int[] measuredSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSizeMode = View.MeasureSpec.getMode(widthSpec);
        int heightSizeMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Sum the item sizes along the orientation so the list wraps all its items
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED mode imposes no limit, so the size argument, here the position i, does
            // not cap the item.
            this.measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.measuredSize);

            // Example: a vertical list of three items measuring 100, 120 and 80 pixels tall with
            // margins gives height 300 and the width of item 0.
            if (this.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // AT_MOST and UNSPECIFIED do nothing, so the summed size is kept even when it passes an
        // AT_MOST limit.
        switch (widthSizeMode) {
            case View.MeasureSpec.EXACTLY: {
                width = widthSize;
            }
            break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightSizeMode) {
            case View.MeasureSpec.EXACTLY: {
                height = heightSize;
            }
            break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        super.setMeasuredDimension(width, height);
    }

    /**
     * The child specs subtract the manager's padding and follow each item's layout width and
     * height, and the margins are added afterwards. Recycling returns the view to the pool for the
     * real layout pass. If anything throws, the buffer keeps the previous item's values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthUnspecified, int heightUnspecified, int[] measuredSize) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthUnspecified, getPaddingLeft() + getPaddingRight(), params.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightUnspecified, getPaddingTop() + getPaddingBottom(), params.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredSize[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                measuredSize[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
