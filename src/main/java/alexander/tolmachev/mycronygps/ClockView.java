/*
 * Draws a round dial that combines a speed gauge with an optional compass rose, heading hand and
 * top marker. Callers feed it through setMask, setSpeed, updateBearing, setHighlight and
 * setTriangleColor, which only store values in fields; onDraw reads those fields on the next
 * frame. onDraw fixes the radius on its first call, then draws dots, rose, hub, scale labels and,
 * through drawHand, the hands, and keeps requesting redraws. setSpeed converts a speed with
 * whatever scale the mask selects at that moment, so setMask must be called before setSpeed.
 */
package alexander.tolmachev.mycronygps;

import app.route.CompassHelper;
import app.route.ScreenMetricsKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public final class ClockView extends View {

    public final Rect textBounds;
    /**
     * Only the parity is read: even draws the top marker red, odd draws it cyan.
     */
    public int triangleColor;
    /**
     * Either highlight overrides the parity colour of the top marker; white wins when both are set
     * because drawHand applies it last.
     */
    public boolean highlightYellow;
    public boolean highlightWhite;
    /**
     * Clock positions 1 to 12, used both as indices into the label tables and to place each label;
     * marks 5 to 7 are skipped, leaving the bottom of the dial open.
     */
    public final int[] hourMarks;
    public Paint paint;
    /**
     * Bits 0 to 3 choose the speed scale (1, 2, 4, 8, or anything else for the default), and bit
     * 0x10 turns on the rose, sector hand and marker.
     */
    public int mask;
    /**
     * Speed-hand position in drawHand units of 3°, from 0 to 84, counted from the zero label at
     * mark 8.
     */
    public int speed;
    public final float[] scaleLabelsSpeed;
    public float bearing;

    /**
     * Each table is indexed by clock mark: index 8 holds the scale's zero, values rise clockwise
     * through marks 9 to 12 and then 1 to 4, and indices 0 and 5 to 7 are never read. The step per
     * mark is 20 here, 40, 5 and 10 in the next three, and 2.5 in scaleLabelsSpeed, which matches
     * the factors in setSpeed.
     */
    public final int[] scaleLabelsA = {0, 100, 120, 140, 160, 180, 200, 220, 0,  20, 40, 60, 80};
    public final int[] scaleLabelsB = {0, 200, 240, 280, 320, 360, 400, 440, 0,  40, 80, 120, 160};
    public final int[] scaleLabelsC = {0, 25, 30, 35, 40, 45, 50, 55, 0,  5, 10, 15, 20};
    public final int[] scaleLabelsD = {0, 50, 60, 70, 80, 90, 100, 110, 0, 10, 20, 30, 40};

    /**
     * Heading-hand position in drawHand units, written by updateBearing.
     */
    public int sector;
    public int viewHeight;
    /**
     * Guards the one-time setup in onDraw; radius and paint are not recomputed later, so a view
     * that is resized keeps its first radius.
     */
    public boolean initialized;
    /**
     * Half the smaller view side in pixels. It is also the centre coordinate on both axes, so the
     * dial occupies the top-left square of the view.
     */
    public float radius;
    /**
     * Both pointer radii are recomputed by onDraw each frame before drawHand reads them.
     */
    public int pointerOuterRadius;
    public int pointerInnerRadius;

    /**
     * View diameter in dp, refreshed each frame. The size formulas multiply and divide by it, so
     * each result reduces to a fixed dp amount plus 0.5.
     */
    public int dimensionBase;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        hourMarks = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        scaleLabelsSpeed = new float[]{0, 12.5f, 15, 17.5f, 20, 22.5f, 25, 27.5f, 0, 2.5f, 5, 7.5f, 10};
        highlightYellow = false;
        highlightWhite = false;
        textBounds = new Rect();
    }

    /**
     * Draws a line from the centre when needDraw is true, or the fixed marker triangle at the top
     * when it is false, in which case units is ignored. Units run clockwise from straight up at
     * 120 per turn: 30 points right, 60 down and 80 to mark 8. lineWidth only sizes the triangle;
     * the line uses the paint's current stroke width.
     */
    public final void drawHand(boolean needDraw, Canvas canvas, double units, boolean needColor, boolean speedHand, float lineWidth) {

        double angle = units;
        float xc, yc, baseDistance;
        int baseY;
        double dimensionFactor = (double) dimensionBase;

        // The ratio cancels, so topInset is 115.5 dp converted to pixels; it needs dimensionBase
        // from onDraw.
        int topInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                ((115.0 / dimensionFactor) * (double) dimensionBase), getResources().getDisplayMetrics());
        xc = radius;
        yc = radius;
        // Since sin(3π/2) is −1, baseY below works out to radius − baseDistance = topInset, so the
        // triangle base sits topInset pixels below the top edge.
        baseDistance = yc - topInset;
        float handLength, handEndX, handEndY, lineUnit;
        // Example: a speed of 50 units plus the offset of 80 gives 130 units, which is 13π/6 −
        // π/2, i.e. 30° clockwise of straight up, where mark 1 sits.
        angle = Math.PI * units / 60.0 - Math.PI / 2;

        float base = radius;
        // speedHand picks the longer hand: it stops pointerInnerRadius (40.5 dp) short of the rim, the
        // others stop pointerOuterRadius (95.5 dp) short.
        if (speedHand) {
            handLength = xc - pointerInnerRadius;
        } else {
            handLength = xc - pointerOuterRadius;
        }
        // The endpoint is offset from the centre (radius, radius), because the canvas origin is
        // the view's top-left corner.
        handEndX = (float) (Math.cos(angle) * (double) handLength + (double) base);
        handEndY = (float) (Math.sin(angle) * (double) handLength + (double) base);
        lineUnit = lineWidth;
        // 3π/2 points straight up, so this is the top of the dial
        baseY = (int) (Math.sin(4.71238898038469) * (double) baseDistance + (double) radius);
        // Hand colours are light blue for speed and yellow for sector. In the triangle branch the
        // colour set here is replaced.
        if (speedHand) {
            paint.setColor(getResources().getColor(R.color.LightBlue, null));
        } else if (needColor) {
            paint.setColor(getResources().getColor(R.color.yellow, null));
        } else {
            paint.setColor(Color.RED);
        }
        if (needDraw) {
            canvas.drawLine(xc, yc, handEndX, handEndY, paint);
        }
        if (!needDraw) {
            if (triangleColor % 2 == 0) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.CYAN);
            }
            // The base runs from xc − 2·lineWidth to xc + 2·lineWidth, and the apex sits at xc,
            // 5·lineWidth higher, so the triangle points up.
            Point point1 = new Point((int) (xc - (2 * lineUnit)), baseY);
            Point point2 = new Point(point1.x + (int) (4 * lineUnit) / 2, baseY - (int) (5 * lineUnit));
            Point point3 = new Point((int) (xc - (2 * lineUnit)) + (int) (4 * lineUnit), baseY);
            Path path = new Path();
            if (highlightYellow) {
                paint.setColor(getResources().getColor(R.color.yellow, null));
            }
            if (highlightWhite) {
                paint.setColor(Color.WHITE);
            }
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
            path.lineTo(point3.x, point3.y);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The rose turns opposite to heading. Dividing degrees by 3 maps 360° onto drawHand's 120
     * units, e.g. heading 90 and course 0 give 270° and sector 90, pointing left. Only values
     * above 360 are wrapped, and only once.
     */
    public final void updateBearing(float heading, float course) {
        bearing = 360 - heading;
        float sectorDegrees = 360 - (heading - course);
        if (sectorDegrees > 360) {
            sectorDegrees -= 360;
        }
        sector = (int) sectorDegrees / 3;
    }

    public final void setHighlight(boolean yellow, boolean white) {
        highlightYellow = yellow;
        highlightWhite = white;
    }

    /**
     * Repaints the whole dial in a fixed order: grey hub, gold dots, optional rose, a white hub
     * over the rose centre, then labels and hands. Later drawings cover earlier ones, so the hands
     * lie on top of the rose.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        double dimensionFactor;
        int width, height;

        // The 2.5 dp stroke also sizes the hub (twice the stroke, 5 dp) and the dots (half the
        // stroke).
        float hubRadius, dotCircleRadius, strokeW = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());

        if (!initialized) {
            paint = new Paint();
            viewHeight = getHeight();
            height = viewHeight;
            width = getWidth();
            radius = Math.min(height, width);
            radius /= 2f;
            initialized = true;
        }

        // pxToDp turns the diameter into dp; drawHand later reads dimensionBase for topInset.
        dimensionBase = (int) ScreenMetricsKt.pxToDp(radius * 2);
        dimensionFactor = (double) dimensionBase;


        // Works out to 25.5 dp: the distance from the rim to the circle the scale labels are
        // centred on.
        int labelInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                ((25.0 / dimensionFactor) * (double) dimensionBase), getResources().getDisplayMetrics());
        pointerInnerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                ((40.0 / dimensionFactor) * (double) dimensionBase), getResources().getDisplayMetrics());

        canvas.drawColor(Color.TRANSPARENT);
        pointerOuterRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float) ((95.0 / dimensionFactor) * (double) dimensionBase), getResources().getDisplayMetrics());
        float centerX, centerY;
        // The reset clears text size, colour and stroke left over from the previous frame.
        paint.reset();
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(strokeW / 2);
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        centerX = radius;
        centerY = radius;
        hubRadius = strokeW * 2;
        canvas.drawCircle(centerX, centerY, hubRadius, paint);

        int dotCount = 60;
        int gapStart = 6;
        dimensionFactor = dimensionBase;
        // width is reused here as the 6.5 dp inset of the dot circle from the rim.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float) (dimensionFactor * (6.0 / dimensionFactor)), getResources().getDisplayMetrics());

        // minute dots, leaving a gap from 6 to 24
        for (int dot = 1; dot <= dotCount; dot++) {
            if (gapStart <= dot && dot < 25)
                continue;
            // A dot's angle is dot·6°, measured from the right and running clockwise because
            // screen y grows downward. Skipping dots 6 to 24 blanks 36° to 144°, the bottom span
            // where marks 5 to 7 would be.
            double angleRad = dot * (Math.PI / 30);
            dotCircleRadius = radius - width;
            paint.setColor(getResources().getColor(R.color.Gold, null));
            canvas.drawCircle((float) (Math.cos(angleRad) * dotCircleRadius + radius),
                    (float) (Math.sin(angleRad) * dotCircleRadius + radius), strokeW / 2, paint);
        }
        // compass rose, drawn when bit 0x10 of the mask is set
        if ((mask & 0x10) > 0) {
            float roseBearing = bearing;
            float diameter = radius * 2;
            int compassBase = (int) ScreenMetricsKt.pxToDp(diameter);
            // CompassHelper holds shared static state (size, resources, paint, labels, bounds),
            // and the size is set here before anything else reads it.
            CompassHelper.height = CompassHelper.width = (int) diameter;
            Resources resources = CompassHelper.resources;
            float compassStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, resources.getDisplayMetrics());
            double compassFactor = compassBase;
            // Works out to 130.5 dp; the tick offset below is 115.5 dp and the tick step 6.5 dp.
            int labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                    ((130.0 / compassFactor) * compassFactor), resources.getDisplayMetrics());
            int labelRadius = CompassHelper.height / 2 - labelOffset;
            int tickOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                    ((115.0 / compassFactor) * compassFactor), resources.getDisplayMetrics());
            int tickRadius = CompassHelper.height / 2 - tickOffset;
            int tickStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F + (float)
                    (compassFactor * (6.0 / compassFactor)), resources.getDisplayMetrics());
            int tickMedium = tickStep * 2;
            int tickLong = tickStep * 3;
            int halfHeight = CompassHelper.height / 2;
            // The small labels sit two tick steps inside the large ones.
            int smallLabelRadius = halfHeight - labelOffset - tickMedium;

            // The rose bitmap is radius by radius, and its centre is at width/4 = radius/2.
            // Example: a 400 px view gives a 200 by 200 bitmap with its centre at 100.
            Bitmap rose = Bitmap.createBitmap(CompassHelper.width / 2, halfHeight, Bitmap.Config.ARGB_8888);
            Canvas roseCanvas = new Canvas(rose);
            roseCanvas.drawColor(Color.TRANSPARENT);
            Paint compassPaint = CompassHelper.paint;
            compassPaint.reset();
            compassPaint.setColor(Color.WHITE);
            compassPaint.setStyle(Paint.Style.STROKE);
            compassPaint.setStrokeWidth(compassStroke / 2);
            compassPaint.setAntiAlias(true);

            // 16 ticks: long on every 4th, medium on every 2nd, short otherwise
            for (int tick = 1; tick < 17; tick++) {
                // Ticks step 22.5°; ticks 4, 8, 12 and 16 land at down, left, up and right.
                double tickAngle = tick * (Math.PI / 8);
                double startX = Math.cos(tickAngle) * tickRadius + CompassHelper.width / 4;
                double startY = Math.sin(tickAngle) * tickRadius + CompassHelper.height / 4;
                int tickEnd;
                if (tick % 4 == 0) {
                    tickEnd = tickRadius + tickLong;
                } else if (tick % 2 == 0) {
                    tickEnd = tickRadius + tickMedium;
                } else {
                    tickEnd = tickRadius + tickStep;
                }
                double endX = Math.cos(tickAngle) * tickEnd + CompassHelper.width / 4;
                double endY = Math.sin(tickAngle) * tickEnd + CompassHelper.height / 4;
                compassPaint.setColor(Color.WHITE);
                roseCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, compassPaint);
            }

            compassPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, Resources.getSystem().getDisplayMetrics()));
            for (int label = 0; label < 8; label++) {
                String text = CompassHelper.labels[label];
                Rect bounds = CompassHelper.textBounds;
                // The size is set before measuring, so the bounds match the size the label is
                // drawn at.
                compassPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, label % 2 == 0 ? 14.0F : 10.0F, Resources.getSystem().getDisplayMetrics()));
                compassPaint.getTextBounds(text, 0, text.length(), bounds);
                // Labels step 45°; even ones are large at labelRadius, odd ones are small and
                // further in.
                double labelAngle = label * (Math.PI / 4);
                double textX, textY;
                if (label % 2 == 0) {
                    compassPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, Resources.getSystem().getDisplayMetrics()));
                    compassPaint.setColor(Color.GRAY);
                    // the label at the top is white
                    if (label == 6) {
                        compassPaint.setColor(Color.WHITE);
                    }
                    // Subtracting half the width and adding half the height (to the baseline)
                    // centres the text on its point.
                    textX = Math.cos(labelAngle) * labelRadius + CompassHelper.width / 4 - bounds.width() / 2;
                    textY = Math.sin(labelAngle) * labelRadius + CompassHelper.height / 4 + bounds.height() / 2;
                } else {
                    compassPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, Resources.getSystem().getDisplayMetrics()));
                    compassPaint.setColor(Color.GRAY);
                    textX = Math.cos(labelAngle) * smallLabelRadius + CompassHelper.width / 4 - bounds.width() / 2;
                    textY = Math.sin(labelAngle) * smallLabelRadius + CompassHelper.height / 4 + bounds.height() / 2;
                }
                roseCanvas.drawText(text, (float) textX, (float) textY, compassPaint);
            }

            Bitmap rotated = Bitmap.createBitmap(CompassHelper.width / 2, CompassHelper.height / 2, Bitmap.Config.ARGB_8888);
            Canvas rotatedCanvas = new Canvas(rotated);
            Matrix matrix = new Matrix();
            // The rotation is about the bitmap centre. Positive degrees turn clockwise on screen,
            // so heading 90 gives 270° and moves the top label to the left.
            matrix.setRotate(roseBearing, rose.getWidth() / 2, rose.getHeight() / 2);
            rotatedCanvas.drawBitmap(rose, matrix, compassPaint);
            // Both bitmaps are freshly allocated each frame and recycled once they have been
            // copied onward.
            rose.recycle();
            float offset = radius / 2;
            // An offset of radius/2 puts the rose's centre at (radius, radius), the dial centre.
            canvas.drawBitmap(rotated, offset, offset, paint);
            rotated.recycle();
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, hubRadius, paint);

        int labelTextDp = 13;

        float labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelTextDp,
                getResources().getDisplayMetrics());
        paint.setTextSize(labelTextSize);
        for (int mark : hourMarks) {
            // Any nibble other than 1, 2, 4 or 8, such as 0 or 3, falls to the default table.
            int scale = (mask & 0xf);
            String label;
            // Only marks 1 to 4 and 8 to 12 get a label and run the hand drawing below, nine marks
            // in all.
            if (mark < 5 || mark >= 8) {


                switch (scale) {
                    case 1:
                        // String.valueOf of a float prints a decimal, e.g. "20.0" or "12.5".
                        label = String.valueOf(this.scaleLabelsSpeed[mark]);
                        break;
                    case 2:
                        label = String.valueOf(this.scaleLabelsC[mark]);
                        break;
                    case 4:
                        label = String.valueOf(this.scaleLabelsD[mark]);
                        break;
                    case 8:
                        label = String.valueOf(this.scaleLabelsA[mark]);
                        break;
                    default:
                        label = String.valueOf(this.scaleLabelsB[mark]);
                        break;
                }

                paint.getTextBounds(label, 0, label.length(), textBounds);
                float r = radius;
                // (mark − 3)·30° puts mark 3 at angle 0, the usual clock layout.
                double ang = (mark - 3) * (Math.PI / 6);
                float labelCircleRadius = (r - labelInset);
                double labelX = Math.cos(ang) * (double) labelCircleRadius + (double) r - (double) (textBounds.width() / 2);
                double labelY = Math.sin(ang) * (double) labelCircleRadius + (double) r + (double) (textBounds.height() / 2);
                paint.setColor(getResources().getColor(R.color.GreenYellow, null));

                // text around the clock
                canvas.drawText(label, (float) labelX, (float) labelY, paint);
                // The hands use 1.4 times the base stroke, i.e. 3.5 dp.
                paint.setStrokeWidth(strokeW * 1.4f);

                // hand with sector is drawn
                if ((mask & 0x10) > 0) {
                    // The sector hand is yellow and uses the shorter length, set by
                    // pointerOuterRadius.
                    drawHand(true, canvas, sector, true, false, strokeW);
                    // triangle marker at the top
                    drawHand(false, canvas, 0., false, false, strokeW);
                }
                // speed hand
                drawHand(true, canvas, speed + 80, false, true, strokeW);

                // Requesting a redraw from inside onDraw keeps the view repainting, so new speed,
                // sector and mask values appear without further calls.
                postInvalidateDelayed(500);
                invalidate();
            }
        }

    }

    public final void setMask(int v) {
        mask = v;
    }

    /**
     * Divides or multiplies the speed by the current scale's value per 3° unit: 0.25, 0.5, 1, 2 or
     * 4. Example: scale 8 with a speed of 100 gives 50 units, so the hand lands on mark 1,
     * labelled 100. Truncation happens before scaling, so case 2 moves in steps of 2 units. The
     * cap of 84 stops the hand 4 units, or 12°, past the last label at mark 4.
     */
    public final void setSpeed(float sp) {
        int handUnits;
        switch (mask & 0b1111) {
            case 1:
                handUnits = (int) (4 * sp);
                if (handUnits > 84) {
                    handUnits = 84;
                }
                break;
            case 2:
                handUnits = 2 * (int) sp;
                if (handUnits > 84) {
                    handUnits = 84;
                }
                break;
            case 4:
                handUnits = (int) sp;
                if (handUnits > 84) {
                    handUnits = 84;
                }
                break;
            case 8:
                handUnits = (int) sp / 2;
                if (handUnits > 84) {
                    handUnits = 84;
                }
                break;
            default:
                handUnits = (int) sp / 4;
                if (handUnits > 84) {
                    handUnits = 84;
                }
        }

        speed = handUnits;
    }

    public final void setBearing(float v) {

    }

    /**
     * The value accumulates, so an odd argument flips the marker between red and cyan and an even
     * one keeps its colour.
     */
    public final void setTriangleColor(int i) {
        triangleColor += i;
    }

}
