package paint;

import android.graphics.Paint;

/**
 * Grapheme-cluster cursor positions of a text run as the paint shapes it (API 29+).
 */
public final class PaintBoundaries {
    private PaintBoundaries() {
    }

    public static int following(Paint paint, CharSequence text, int length, int offset) {
        return paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_AFTER);
    }

    public static int preceding(Paint paint, CharSequence text, int length, int offset) {
        return paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_BEFORE);
    }
}
