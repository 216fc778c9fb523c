/*
 * Moves a view along a quadratic Bezier curve from its own position to the offset (toX, toY).
 * initialize() must run first: it builds the start, control and end points that
 * applyTransformation() reads on each frame. Because the control point sits at (start x, end y),
 * the path leaves the start heading straight along y and reaches the end heading straight along x.
 */
package app.bottomsheet.transition;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class BezierAnimation extends Animation {
    public float startX, endX;
    public float startY, endY;
    public PointF startPoint, controlPoint, endPoint;

    public float fromX = 0.0f;
    public float toX;
    public float fromY;
    public float toY;

    public BezierAnimation(float toX, float toY) {
        this.toX = toX;
        this.fromY = 0.0f;
        this.toY = toY;
    }

    // point on a quadratic Bezier curve at t, rounded
    public final long quadraticBezier(float t, float p0, float p1, float p2) {
        // Standard quadratic form (1-t)^2·p0 + 2(1-t)t·p1 + t^2·p2, rounded to whole pixels; e.g.
        // t=0.5, p0=0, p1=0, p2=100 gives 25.
        double point = Math.pow(1 - t, 2) * p0 + (1 - t) * 2 * t * p1 +  Math.pow(t, 2) * p2;
        return Math.round(point);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float translateX = quadraticBezier(interpolatedTime, startPoint.x, controlPoint.x, endPoint.x);
        float translateY = quadraticBezier(interpolatedTime, startPoint.y, controlPoint.y, endPoint.y);
        transformation.getMatrix().setTranslate(translateX, translateY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        startX = resolveSize(Animation.ABSOLUTE, fromX, width, parentWidth);
        endX = resolveSize(Animation.ABSOLUTE, toX, width, parentWidth);

        startY = resolveSize(Animation.ABSOLUTE, fromY, height, parentHeight);
        endY = resolveSize(Animation.ABSOLUTE, toY, height, parentHeight);

        startPoint = new PointF(startX, startY);
        endPoint = new PointF(endX, endY);
        // Example: toY=200 gives a y of 0.75·200 = 150 at t=0.5, while x has covered only a
        // quarter.
        controlPoint = new PointF(startX, endY);
    }
}
