/*
 * Draws a fixed-size badge: a pie of equal slices coloured in list order, a white disc that leaves
 * the slices showing as a ring, and the count in black in the middle. setData copies the caller's
 * list and invalidates the view, so the next onDraw shows the new colours.
 */
package app.route;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.data.PlacemarkColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The badge of a cluster of placemarks: a ring with one slice per placemark in its colour, and the
 * number of placemarks in the middle.
 */
public final class ClusterIconView extends View {
    private final List<PlacemarkColor> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ClusterIconView(Context context) {
        super(context);
        // 40 density-independent pixels, truncated to an int: at density 2.0 the minimum is 80 px
        // each way.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setData(List<PlacemarkColor> data) {
        colors.clear();
        colors.addAll(data);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view is always measured at its minimum size.
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Each slice gets an equal angle: 3 colours give 120 degrees each. max(1, ...) keeps an
        // empty list from dividing by zero, and then no slice is drawn. The -90 below starts the
        // first slice at the top.
        float sweep = 360f / Math.max(1, colors.size());
        for (int i = 0; i < colors.size(); i++) {
            PlacemarkColor color = colors.get(i);
            // Any colour that is neither RED nor YELLOW is painted green.
            paint.setColor(color == PlacemarkColor.RED ? Color.RED : color == PlacemarkColor.YELLOW ? Color.YELLOW : Color.GREEN);
            canvas.drawArc(bounds, i * sweep - 90, sweep, true, paint);
        }
        paint.setColor(Color.WHITE);
        // The disc's radius is a third of the width, so the slices show only between width/3 and
        // width/2 from the centre.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 3f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 3f);
        // The baseline sits a third of the text size below the centre, which brings the digits
        // near the vertical middle.
        canvas.drawText(String.valueOf(colors.size()), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
