/*
 * Static helpers for building export names and hashes. The private constructor keeps the class
 * from being instantiated.
 */
package app.route;

/** The string helpers of the export file names. */
public final class FileNameFormatter {
    private FileNameFormatter() {
    }

    /** Appends a and b to the builder and returns its text: ("Walk", ".gpx") gives "Walk.gpx". */
    public static String appendName(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** Folds a string into a hash: (s.hashCode() + hash) * multiplier (RouteNames.hashCode). */
    public static int combineHash(String s, int hash, int multiplier) {
        // Int arithmetic wraps on overflow without an error, so the result can be any int,
        // including a negative one.
        return (s.hashCode() + hash) * multiplier;
    }

    /** An element of a list whose element type the code never names (the map's dead cluster loops): a cast that fails. */
    public static void fail(Object element) {
        throw new ClassCastException(String.valueOf(element));
    }
}
