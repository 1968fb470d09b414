/*
 * Sample strings for measuring text height: one line of ten copies of a single character, and two
 * such lines joined by a newline.
 */
package app.text.layout;

public abstract class TextConstants {
    public static final String NEWLINE = "\u0048".repeat(10);
    public static final String DOUBLE_NEWLINE = NEWLINE + '\n' + NEWLINE;
}
