/*
 * Finds boundaries by passing the paint, the text and its current length to PaintBoundaries.
 * getPrevious asks for the following boundary and getNext for the preceding one.
 */
package app.text.segment;

import android.text.TextPaint;

import app.network.util.PlaybackUtils;

import paint.PaintBoundaries;

public final class PaintBreakFinder extends PlaybackUtils {
    public final TextPaint paint;
    /**
     * Kept by reference, and its length is read again on each call, so edits to a mutable text are
     * seen, unlike in the snapshot kept by CharacterBreakFinder.
     */
    public final CharSequence text;

    public PaintBreakFinder(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int getPrevious(int index) {
        CharSequence text = this.text;
        int length = text.length();
        return PaintBoundaries.following(this.paint, text, length, index);
    }

    @Override
    public final int getNext(int index) {
        CharSequence text = this.text;
        int length = text.length();
        return PaintBoundaries.preceding(this.paint, text, length, index);
    }
}
