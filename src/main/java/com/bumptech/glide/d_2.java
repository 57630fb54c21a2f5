package com.bumptech.glide;

import java.io.IOException;
import java.io.InputStream;

/** The app's ZIP sniff (the code reaches it under this name). */
public final class d_2 {
    /** True when the stream starts with a ZIP local file header ("PK\3\4"); the stream is reset. */
    public static boolean A(InputStream in) throws IOException {
        in.mark(4);
        byte[] head = new byte[4];
        int n = in.read(head);
        in.reset();
        return n == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
    }
}
