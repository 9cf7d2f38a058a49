/*
 * Draws a chat bubble as a single path. The bounds shrink by the insets, the tail's width (6 dp
 * when withTail is set) is taken off the box on the sender's side, and a triangle is added in that
 * gap. The path is filled with the colour chosen by isMine and then stroked with a 1 dp grey
 * border.
 */
package app.chats.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A chat bubble: a rounded box, light blue for the user's own messages and white for others, with
 * a small tail at the sender's side when withTail is set. The four insets shrink the box.
 */
public class MessageBackgroundDrawable extends android.graphics.drawable.Drawable {

    public final boolean isMine;
    public final boolean withTail;
    public final int style;
    private final float density;
    private final Rect insets;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MessageBackgroundDrawable(Context context, int style, boolean isMine, boolean withTail,
                                     int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.style = style;
        this.isMine = isMine;
        this.withTail = withTail;
        // density turns the dp sizes below into pixels; at density 2 the tail is 12 px wide and
        // the corner radius is 16 px.
        this.density = context.getResources().getDisplayMetrics().density;
        this.insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        fill.setColor(isMine ? 0xFFD6ECFF : 0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        border.setColor(0xFFD9D9D9);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float tail = withTail ? 6 * density : 0;
        // For example, with bounds 0..200, zero insets and density 2, a tailed bubble of mine gets
        // a box of 0..188, leaving 12 px on the right for the tail, while someone else's gets
        // 12..200.
        RectF box = new RectF(b.left + insets.left + (isMine ? 0 : tail), b.top + insets.top,
                b.right - insets.right - (isMine ? tail : 0), b.bottom - insets.bottom);
        float radius = 8 * density;
        Path path = new Path();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        if (withTail) {
            // The tail starts on the box edge at the sender's side and points outward by dx, with
            // its tip 14 dp below the top, between the 10 dp and 18 dp base points.
            float x = isMine ? box.right : box.left;
            float dx = isMine ? tail : -tail;
            path.moveTo(x, box.top + 10 * density);
            path.lineTo(x + dx, box.top + 14 * density);
            path.lineTo(x, box.top + 18 * density);
            path.close();
        }
        // The fill is drawn first and the border second, so the stroke lies on top; the stroke
        // also traces the tail's closed base along the box edge.
        canvas.drawPath(path, fill);
        canvas.drawPath(path, border);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        border.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        border.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners and the space around the tail leave transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
