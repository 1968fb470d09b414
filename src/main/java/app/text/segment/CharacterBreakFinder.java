/*
 * Finds character boundaries in a fixed snapshot of text using the platform BreakIterator.
 * getPrevious returns the following boundary and getNext returns the preceding one.
 */
package app.text.segment;

import java.text.BreakIterator;

import app.network.util.PlaybackUtils;

public final class CharacterBreakFinder extends PlaybackUtils {
    public final BreakIterator breakIterator;

    public CharacterBreakFinder(CharSequence charSequence) {
        BreakIterator breakIterator = BreakIterator.getCharacterInstance();
        // The text is copied into a String here, so later edits to a mutable CharSequence are not
        // seen.
        breakIterator.setText(charSequence.toString());
        this.breakIterator = breakIterator;
    }

    @Override
    public final int getPrevious(int index) {
        // Returns BreakIterator.DONE when no later boundary exists, and throws
        // IllegalArgumentException for an index outside the text.
        return breakIterator.following(index);
    }

    @Override
    public final int getNext(int index) {
        return breakIterator.preceding(index);
    }
}
