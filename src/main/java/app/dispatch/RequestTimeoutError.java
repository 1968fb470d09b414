/*
 * RequestInfo subtype whose constructor only forwards both strings to the parent.
 */
package app.dispatch;

public final class RequestTimeoutError extends RequestInfo {
    public RequestTimeoutError(String str, String str2) {
        super(str, str2);
    }
}
