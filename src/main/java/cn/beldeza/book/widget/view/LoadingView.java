package cn.beldeza.book.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a loading layout in the place of a view: show puts it into the view's parent at the
 * view's index and hides the view, hide reverses this. The one shown last can also be hidden
 * through hideLoading.
 */
public class LoadingView {
    private static LoadingView current;
    private View anchor;
    private View loadingLayout;

    public LoadingView(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Inflates the loading layout; show puts it on screen.
     */
    public void showLoading(int layoutId, Context context) {
        loadingLayout = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void show() {
        if (loadingLayout == null || loadingLayout.getParent() != null) return;
        ViewGroup parent = (ViewGroup) anchor.getParent();
        parent.addView(loadingLayout, parent.indexOfChild(anchor), anchor.getLayoutParams());
        anchor.setVisibility(View.GONE);
        current = this;
    }

    public void hide() {
        if (loadingLayout != null && loadingLayout.getParent() != null) {
            ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
        }
        anchor.setVisibility(View.VISIBLE);
        if (current == this) current = null;
    }

    public static void hideLoading() {
        if (current != null) {
            current.hide();
        }
    }
}
