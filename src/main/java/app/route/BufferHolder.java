/*
 * Abstract base holding one mutable java.nio Buffer reference, initially null.
 */
package app.route;

import java.nio.Buffer;

public abstract class BufferHolder {
    public Buffer buffer = null;
}
