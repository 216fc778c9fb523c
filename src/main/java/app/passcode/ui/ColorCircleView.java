/*
 * Draws a circle filled with the set colour, as large as fits centred inside the view's padding.
 */
package app.passcode.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * draw a filled circle
 */

public final class ColorCircleView extends View {

    public int color = Color.BLACK;

    public Paint paint;

    public ColorCircleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public int getColor() {
        return color;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        double availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int x = (int) (getPaddingLeft() + (.5 * availableWidth));
        int y = (int) (getPaddingTop() + (.5 * availableHeight));
        // The smaller half-side keeps the circle inside the box: width 100, height 60 and no
        // padding give centre (50,30) and radius 30.
        int radius = (int) Math.min((.5 * availableWidth), (.5 * availableHeight));

        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // invalidate() schedules onDraw again so the new colour shows.
        invalidate();
    }
}
