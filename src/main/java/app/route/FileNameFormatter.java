package app.route;

/** The string helpers of the export file names. */
public final class FileNameFormatter {
    private FileNameFormatter() {
    }

    /** Appends a and b to the builder and returns its text: ("Walk", ".gpx") gives "Walk.gpx". */
    public static String appendName(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
