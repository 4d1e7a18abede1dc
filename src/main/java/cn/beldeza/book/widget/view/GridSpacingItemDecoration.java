/*
 * Adds vertical space above every grid row except the first, and horizontal space to the right of
 * every column except the last.
 */
package cn.beldeza.book.widget.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalSpace;
    private int verticalSpace;

    public GridSpacingItemDecoration(int spanCount,int horizontalSpace,int verticalSpace){
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    //设置
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildLayoutPosition(view);
        int count = parent.getChildCount();

        // Positions below spanCount form the first row (0 to 2 with three spans) and get no top
        // gap.
        if(pos<spanCount){
            outRect.top = 0;
        }else
            outRect.top = verticalSpace;

        // With two spans, position 0 gets horizontalSpace on its right and position 1 gets none;
        // left and bottom stay zero.
        if(pos%spanCount == spanCount-1){
            outRect.right = 0;
        }else
            outRect.right = horizontalSpace;
    }
}
