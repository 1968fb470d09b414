/*
 * RequestInfo subtype whose two strings are forwarded unchanged to RequestInfo.
 */
package app.dispatch;

public final class ProtocolError extends RequestInfo {
    public ProtocolError(String str, String str2) {
        super(str, str2);
    }
}
