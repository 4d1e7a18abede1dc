/*
 * Forwards each scroll change, with the new and old offsets and the context it was built with, to
 * one optional MyScrollListener.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private Context context;

    public MyScrollView(Context context) {
        // Constructors chain to the three-argument one, which stores the context passed to the
        // listener.
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
        this.context = context;
    }

    /**
     * Public and null by default; with no listener set, the override only calls the superclass.
     */
    public MyScrollListener scrollListener = null;

    public void setScrollViewListener(MyScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollListener != null) {
            scrollListener.onScrollPosition(context, x, y, oldx, oldy);
        }
    }

    public interface MyScrollListener
    {
        void onScrollPosition(Context context, int x, int y, int oldx, int oldy);
    }
}
