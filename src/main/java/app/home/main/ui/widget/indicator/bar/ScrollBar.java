/*
 * Holds the colour and pixel height of a tab indicator bar, and fills whatever rectangle the
 * caller passes with an anti-aliased paint of that colour.
 */
package app.home.main.ui.widget.indicator.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The coloured bar drawn under the selected tab; height is in pixels.
 */
public class ScrollBar {

    public final int color;
    public final int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
        // The paint is coloured once here; draw only reuses it.
        paint.setColor(color);
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
