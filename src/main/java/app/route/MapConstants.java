/*
 * Holds one shared constant: two to the sixteenth power, rounded to int.
 */
package app.route;

public abstract class MapConstants {
    public static final int UNSIGNED_SHORT_RANGE = (int)Math.round(Math.pow(2.0, 16.0)); // 65536
}
