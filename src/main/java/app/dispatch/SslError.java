/*
 * RequestInfo subtype that only forwards its two strings to RequestInfo.
 */
package app.dispatch;

public final class SslError extends RequestInfo {
    public SslError(String str, String str2) {
        super(str, str2);
    }
}
