package app.route;

/** Sizes of the geoid grid read by CameraTaskRunnable kind 1 (raw resource ww15mgh). */
public final class GridSizes {
    /** Room in the read buffer beyond the grid's 2,076,480 bytes: none, the resource is the grid alone. */
    public static final int extraBytes = 0;
}
