/*
 * A TextView touch listener that makes ClickableSpans respond to taps and long presses. On down
 * and up it maps the touch to a character offset and looks for a span there. A down on a span
 * schedules a long-press task after the system timeout. An up on a span cancels that task and
 * clicks the first span. A touch off any span, or a cancel, removes the task.
 */
package cn.beldeza.book.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class TouchFeedbackUtils implements View.OnTouchListener {

    private LongPressRunnable longPressTask;

    private static class LongPressRunnable implements Runnable {

        private View view;

        LongPressRunnable(View v) {
            super();
            view = v;
        }

        @Override
        public void run() {
            // Tries performLongClick on the view, then on each parent in turn, until one handles
            // it or the parent is null.
            View parent = view;
            boolean processed = view.performLongClick();
            while (!processed) {
                parent = (View) parent.getParent();
                if (parent != null) processed = parent.performLongClick();
                else break;
            }
        }
    }

    public static TouchFeedbackUtils create(){
        return new TouchFeedbackUtils();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The task is built for the first view touched and then reused, so each listener instance
        // should serve only one view.
        if (longPressTask == null) {
            longPressTask = new LongPressRunnable(v);
        }
        TextView textView = (TextView) v;
        // The view must be a TextView. Clearing the movement method stops a link movement method
        // from handling the same spans a second time.
        textView.setMovementMethod(null);
        CharSequence text = textView.getText();
        Spannable spannableText = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, a touch at x=50 with 16 px of left padding and no scroll gives
            // 34.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Passing the same start and end offset returns the spans that cover that single
            // character position.
            ClickableSpan[] links = spannableText.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                v.removeCallbacks(longPressTask);
                return false;
            } else {
                if (action == MotionEvent.ACTION_DOWN) {
                    v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                } else {
                    v.removeCallbacks(longPressTask);
                    links[0].onClick(textView);
                }
                // Returning true on a span keeps the gesture, so the matching up event is
                // delivered to this listener.
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            v.removeCallbacks(longPressTask);
        }
        return false;
    }
}
