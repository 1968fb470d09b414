package app.text.layout;

import textutil.Strings;

public abstract class TextConstants {
    public static final String NEWLINE = Strings.repeat(10, "\u0048");
    /**
     * Two lines of the same sample text, joined by a line break.
     */
    public static final String DOUBLE_NEWLINE = NEWLINE + '\n' + NEWLINE;
}
