package p6;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SimpleTooltip's arrow (not served): a triangle in one colour filling its bounds,
 * pointing left (0), up (1), right (2) or down (3) towards the anchor.
 */
public final class ArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int direction;

    public ArrowDrawable(int color, int direction) {
        this.direction = direction;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        switch (direction) {
            case 0:
                path.moveTo(b.left, b.exactCenterY());
                path.lineTo(b.right, b.top);
                path.lineTo(b.right, b.bottom);
                break;
            case 2:
                path.moveTo(b.right, b.exactCenterY());
                path.lineTo(b.left, b.top);
                path.lineTo(b.left, b.bottom);
                break;
            case 3:
                path.moveTo(b.exactCenterX(), b.bottom);
                path.lineTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                break;
            default:
                path.moveTo(b.exactCenterX(), b.top);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.left, b.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * This stub always reports TRANSLUCENT, whatever the alpha or colour filter. SimpleTooltip's
     * arrow instead reports OPAQUE at alpha 255 and TRANSPARENT at alpha 0 when no colour filter
     * is set.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
