/*
 * RequestInfo subtype that passes both strings straight to its parent.
 */
package app.dispatch;

public final class ParseError extends RequestInfo {
    public ParseError(String str, String str2) {
        super(str, str2);
    }
}
