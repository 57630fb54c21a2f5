/*
 * Wraps raw grid bytes as a big-endian view of 16-bit values, held in the buffer field it gets
 * from BufferHolder.
 */
package app.route;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The geoid grid's heights: the raw bytes read as big-endian 16-bit values (centimetres).
 */
public final class ElevationData extends BufferHolder {
    public ElevationData(ByteBuffer bytes) {
        // order changes the passed buffer itself, so the caller's buffer reads big-endian
        // afterwards too.
        this.buffer = bytes.order(ByteOrder.BIG_ENDIAN).asShortBuffer();
    }

    /** The grid's read bytes (CameraTaskRunnable kind 1); its parameters name them big-endian 16-bit. */
    public static ElevationData wrap(ByteBuffer bytes, ThreadSafeMap parameters) {
        return new ElevationData(bytes);
    }
}
