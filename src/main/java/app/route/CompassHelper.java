/*
 * Static drawing state shared by all callers: one Paint, the system Resources, a reusable Rect for
 * text bounds, and a width and height that stay 0 until something assigns them.
 */
package app.route;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompassHelper {
    public static int height;
    public static int width;
    public static final Paint paint = new Paint();
    public static final Resources resources;
    public static final String[] labels;
    public static final Rect textBounds;

    static {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "getSystem(...)");
        resources = system;
        // Eight slots starting at E, with the letters at even indexes and blanks between them.
        labels = new String[]{"E", "", "S", "", "W", "", "N", ""};
        textBounds = new Rect();
    }

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }
}
