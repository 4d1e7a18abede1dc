/*
 * Plays an add-to-bag animation. A temporary icon is attached to the activity's decor view, flown
 * along a curve from a caller-given window position to the target view, and then removed. A
 * BezierEvaluator built with a control point produces the Point values between start and end over
 * one second. The update listener moves the icon to each point.
 */
package cn.beldeza.book.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.beldeza.book.R;
import cn.beldeza.book.widget.view.BezierEvaluator;

public class BagAnimUtils {
    public static void startFlyAnimation(final Activity activity, final Context context, int[] startLocation, View view) {
        //动画图标
        final ImageView flyView = new ImageView(context);
        //设置图片资源
        flyView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add_bag));
        //指定图片大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(72, 72);
        flyView.setLayoutParams(layoutParams);
        //设置缩放类型
        flyView.setScaleType(ImageView.ScaleType.FIT_XY);
        //获取根节点，并将图标添加到根节点
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView.addView(flyView);

        //获取结束view在窗口的位置
        int[] endLocation = new int[2];
        view.getLocationInWindow(endLocation);
        final Point startPoint = new Point(startLocation[0], startLocation[1]);
        // The end point is 20 px left of the target's window position. startLocation must use the
        // same window coordinates that getLocationInWindow gives.
        final Point endPoint = new Point(endLocation[0] - 20, endLocation[1]);
        //计算贝塞尔曲线控制点(x,y)的坐标
        int midX = (startPoint.x + endPoint.x) / 2 - 100;
        int midY = startPoint.y - 200;
        //获取控制点
        final Point controllPoint = new Point(midX, midY);
        final ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controllPoint), startPoint, endPoint);
        animator.setDuration(1000);
        animator.start();
        //设置图片运动轨迹
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Point currentPoint = (Point) valueAnimator.getAnimatedValue();
                // setX and setY place the icon's top-left corner at each point, relative to the
                // decor view.
                flyView.setX(currentPoint.x);
                flyView.setY(currentPoint.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束将动画图标从根布局下删除
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                // Removing the icon when the animation ends stops repeated taps from leaving stray
                // icons in the decor view.
                rootView.removeView(flyView);
            }
        });
    }


}
