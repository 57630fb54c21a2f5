package app.route;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import e6.a_2;

public abstract class CompassHelper {
    /**
     * Zero until assigned. The getters return the stored values unchanged.
     */
    public static int heightPx;
    public static int widthPx;
    public static final Paint paint = new Paint();
    public static final Resources resources;
    public static final String[] compassLabels;
    public static final Rect tempRect;

    static {
        Resources system = Resources.getSystem();
        a_2.g(system, "getSystem(...)");
        resources = system;
        // Eight slots. Letters sit at even indices in the order E, S, W, N, and odd slots are
        // blank.
        compassLabels = new String[]{"E", "", "S", "", "W", "", "N", ""};
        tempRect = new Rect();
    }

    public static int getHeight() {
        return heightPx;
    }

    public static int getWidth() {
        return widthPx;
    }
}
