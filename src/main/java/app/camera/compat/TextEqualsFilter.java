/*
 * Acts as a match callback that compares a span against fixed text. On a match it sets flag bit 4
 * and returns false to stop; otherwise it returns true to go on. As a result supplier it returns
 * itself and always throws on failure.
 */
package app.camera.compat;

import android.text.TextUtils;

import callback.ResultSupplier;

import errors.MatchException;

import text.ConfigHolder;
import text.MatchCallback;

/** Stops at a span equal to the given text and flags it */
public final class TextEqualsFilter implements MatchCallback, ResultSupplier {

    public final int kind;
    public final String text;

    public TextEqualsFilter(final String compound, final int kind) {
        this.kind = kind;
        this.text = compound;
    }

    @Override
    public final Object self() {
        return this;
    }

    @Override
    public final boolean matches(CharSequence chars, int start, int end, ConfigHolder list) {
        CharSequence in = chars.subSequence(start, end);
        if (TextUtils.equals(in, text)) {
            // `&` binds tighter than `|`, so bits 0–1 are kept and bit 4 is added. For example,
            // flags 9 becomes 1 | 4 = 5, and flags 7 stays 7.
            list.flags = list.flags & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public final Object fail() {
        // Kind 3 and every other kind throw the same exception carrying the text.
        switch (kind) {
            case 3:
                throw new MatchException(text);
            default:
                throw new MatchException(text);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Kind 5 prints as the text in angle brackets, for example `<abc>`; other kinds use
            // `Object.toString`.
            case 5:
                return "<" + text + ">";
            default:
                return super.toString();
        }
    }
}
