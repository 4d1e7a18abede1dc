package cn.beldeza.book.widget.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Moves a point along the quadratic Bezier curve from the start to the end value through the
 * control point.
 */
public class BezierEvaluator implements TypeEvaluator<Point> {
    private Point controlPoint;

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        float u = 1 - t;
        int x = (int) (u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x);
        int y = (int) (u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y);
        return new Point(x, y);
    }
}
