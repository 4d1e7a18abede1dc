/*
 * Puts a state view for loading, retry, empty or no network in place of an anchor view, inside the
 * anchor's own parent. On the first show of a state, switchState inflates its layout. attachState
 * then inserts it just after the anchor, copies the anchor's size, hides the anchor and records
 * the anchor's index. Later shows reuse the attached view, and showContent hides every state view
 * and shows the anchor again. One instance should serve one anchor, since only one index is kept.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.util.Random;

public class LREManage extends LinearLayout {

    private View noNetView;
    private View retryView;
    private View emptyView;
    private Context context;
    private View loadingView;
    private int noNetButtonId;
    private int retryButtonId;
    private int animationViewId;
    private int loadingAnimFlag;
    /**
     * Index of the anchor in its parent, set by the latest attachState and shared by all four
     * states; the state view sits at this index plus one.
     */
    private int placeholderIndex;
    private LayoutInflater inflater;
    private LottieAnimationView loadingAnimation;
    private OnNoNetClickListener noNetListener;
    private OnRetryClickListener retryListener;

    public LREManage(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * animationViewId and loadingAnimFlag are stored before the early return and are read by
     * attachState when the loading view is first attached.
     */
    public void showLoading(final int layoutId, final View anchor, final int animationViewId, final int loadingAnimFlag) {
        this.animationViewId = animationViewId;
        this.loadingAnimFlag = loadingAnimFlag;
        if (layoutId == 0 || anchor == null)
            return;

        // View changes must run on the main thread, so calls from other threads are posted through
        // this view.
        if (isMainThread()) {
            switchState(layoutId, anchor, 1);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    switchState(layoutId, anchor, 1);
                }
            });

        }
    }

    /**
     * These getters return null until that state has been shown once.
     */
    public View getLoadingView() {
        return loadingView;
    }

    public void showRetry(final int layoutId, final View anchor, final int buttonId, OnRetryClickListener listener) {
        this.retryButtonId = buttonId;
        this.retryListener = listener;
        if (layoutId == 0 || anchor == null)
            return;

        if (isMainThread()) {
            switchState(layoutId, anchor, 2);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    switchState(layoutId, anchor, 2);
                }
            });
        }
    }
    public View getRetryView() {
        return retryView;
    }


    public View getEmptyView() {
        return emptyView;
    }


    public View getNoNet() {
        return noNetView;
    }

    /**
     * Each attached state view is hidden and its parent's child at placeholderIndex, the anchor,
     * is shown again. A running loading animation is cancelled first.
     */
    public void showContent() {
        if (loadingView != null && loadingView.getParent()!=null) {
            if (loadingAnimation!=null && loadingAnimation.isAnimating())
                loadingAnimation.cancelAnimation();
            ((ViewGroup) loadingView.getParent()).getChildAt(placeholderIndex).setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }

        if (retryView != null && retryView.getParent()!=null) {
            ((ViewGroup) retryView.getParent()).getChildAt(placeholderIndex).setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
        }

        if (emptyView != null && emptyView.getParent()!=null) {
            ((ViewGroup) emptyView.getParent()).getChildAt(placeholderIndex).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        if (noNetView != null && noNetView.getParent()!=null) {
            ((ViewGroup) noNetView.getParent()).getChildAt(placeholderIndex).setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        }
    }

    // status: 1 loading, 2 retry, 3 empty, 4 no network
    private void switchState(int layoutId, View anchor, int status) {
        // All state views are hidden first, so at most one is visible after the switch.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (retryView != null)
            retryView.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (noNetView != null)
            noNetView.setVisibility(View.GONE);

        switch (status) {
            case 1: {
                // A view that is still attached is shown again without inflating. One that was
                // never made or has left its parent is inflated against the anchor's parent with
                // attachToRoot false, which gives it layout params of that parent's type.
                if (loadingView == null || loadingView.getParent() == null)
                    loadingView = inflater.inflate(layoutId, (ViewGroup) anchor.getParent(), false);
                else {
                    ((ViewGroup) loadingView.getParent()).getChildAt(placeholderIndex).setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    return;
                }

                if (loadingView != null)
                    attachState(loadingView, anchor, status);
            }
            break;

            case 2: {
                // Same reuse-or-inflate rule as the loading case; cases 3 and 4 follow it too.
                if (retryView == null || retryView.getParent() == null)
                    retryView = inflater.inflate(layoutId, (ViewGroup) anchor.getParent(), false);
                else {
                    ((ViewGroup) retryView.getParent()).getChildAt(placeholderIndex).setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    return;
                }

                if (retryView != null)
                    attachState(retryView, anchor, status);
            }
            break;

            case 3: {
                if (emptyView == null || emptyView.getParent() == null)
                    emptyView = inflater.inflate(layoutId, (ViewGroup) anchor.getParent(), false);
                else {
                    ((ViewGroup) emptyView.getParent()).getChildAt(placeholderIndex).setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                if (emptyView != null)
                    attachState(emptyView, anchor, status);
            }
            break;

            case 4: {
                if (noNetView == null || noNetView.getParent() == null)
                    noNetView = inflater.inflate(layoutId, (ViewGroup) anchor.getParent(), false);
                else {
                    ((ViewGroup) noNetView.getParent()).getChildAt(placeholderIndex).setVisibility(View.GONE);
                    noNetView.setVisibility(View.VISIBLE);
                    return;
                }

                if (noNetView != null)
                    attachState(noNetView, anchor, status);
            }
            break;
        }
    }

    // Inserts the state view right after the anchor and hides the anchor
    private void attachState(View stateView, View anchor, int status) {
        ViewGroup parent = (ViewGroup) anchor.getParent();
        // Example: an anchor at index 2 puts the state view at 3 and leaves the anchor at 2, which
        // showContent later shows again through placeholderIndex.
        placeholderIndex = parent.indexOfChild(anchor);
        // These params exist only because switchState inflated the view against the anchor's
        // parent.
        stateView.getLayoutParams().height = anchor.getLayoutParams().height;
        stateView.getLayoutParams().width = anchor.getLayoutParams().width;
        parent.addView(stateView, placeholderIndex + 1);

        parent.getChildAt(placeholderIndex).setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        parent.postInvalidate();

        // The click handler reads retryListener at click time, so a later showRetry with another
        // listener takes effect. If no listener was set on the first attach, the button gets no
        // handler.
        if (status == 2) {
            View retryButton = stateView.findViewById(retryButtonId);
            if (retryButton != null && retryListener != null) {
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryListener.onAction();
                    }
                });
            }
        }

        if (status == 4) {
            View retryButton = stateView.findViewById(noNetButtonId);
            if (retryButton != null && noNetListener != null) {
                retryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noNetListener.onAction();
                    }
                });
            }
        }

        // Runs only when both the flag and the view id are nonzero. One of three asset files is
        // picked at random, loaded asynchronously, then played in a loop. The animation starts
        // only here, on the first attach, while showContent cancels it.
        if (status == 1 && this.loadingAnimFlag != 0 && this.animationViewId != 0) {
            this.loadingAnimation = (LottieAnimationView) stateView.findViewById(this.animationViewId);
            String animFileName = "loading1.json";
            Random rand = new Random();
            switch (rand.nextInt(3)) {
                case 0:
                    animFileName = "loading1.json";
                    break;
                case 1:
                    animFileName = "loading2.json";
                    break;
                case 2:
                    animFileName = "loading3.json";
                    break;
            }

            LottieComposition.Factory.fromAssetFileName(this.context, animFileName, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    loadingAnimation.setComposition(composition);
                    loadingAnimation.playAnimation();
                    loadingAnimation.loop(true);
                }
            });
        }
    }

    /**
     * A thread without a looper gets null from myLooper and so counts as not the main thread.
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public interface OnNoNetClickListener {
        void onAction();
    }

    public interface OnRetryClickListener {
        void onAction();
    }
}
