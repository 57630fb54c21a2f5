/*
 * Peeks at the first four bytes to spot a ZIP archive without consuming them.
 */
package util;

import java.io.IOException;
import java.io.InputStream;

/** The app's ZIP sniff: tells a KMZ (a ZIP archive) from a plain route file. */
public final class ZipHeader {
    /** True when the stream starts with a ZIP local file header ("PK\3\4"); the stream is reset. */
    public static boolean isZip(InputStream in) throws IOException {
        // mark and reset need a stream that supports marking; on a stream without mark support,
        // reset throws IOException. A read of fewer than four bytes, or -1 at end of stream, gives
        // false.
        in.mark(4);
        byte[] head = new byte[4];
        int n = in.read(head);
        in.reset();
        return n == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
    }
}
