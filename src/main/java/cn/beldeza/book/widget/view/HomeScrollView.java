/*
 * Logs each scroll change at debug level. It passes the new and old offsets, with the context it
 * was built with, to one optional HomeScrollListener.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {

    private Context context;
    public HomeScrollView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the context is always
        // stored.
        this(context,null);
    }

    public HomeScrollView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
        this.context = context;
    }

    /**
     * Public and null by default; with no listener set, scrolling is only logged.
     */
    public HomeScrollListener scrollListener = null;

    public void setScrollViewListener(HomeScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy){
        super.onScrollChanged(x, y, oldx, oldy);
        Log.d("onScrollChanged", " y: " + y + " x: " + x + " oldx: " + oldx + " oldy: " + oldy);

        if(scrollListener != null) {
            scrollListener.onScrollPosition(context, x, y, oldx, oldy);
        }
    }

    public interface HomeScrollListener
    {
        void onScrollPosition(Context context, int x, int y, int oldx, int oldy);
    }
}
