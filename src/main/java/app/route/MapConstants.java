package app.route;

import com.yandex.mapkit.Animation;

public abstract class MapConstants {
    /**
     * 2^16, one more than the largest unsigned 16-bit value (65535).
     */
    public static final int UNSIGNED_SHORT_RANGE = (int)Math.round(Math.pow(2.0, 16.0)); // 65536

    /** The map camera's smooth move (0.4 s, as the map screen animates). */
    public static final Animation SMOOTH_ANIMATION = new Animation(Animation.Type.SMOOTH, 0.4f);
}
