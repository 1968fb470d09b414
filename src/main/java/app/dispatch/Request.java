/*
 * Immutable base for requests, holding the client id, URL, request info and a start and end
 * offset; subclasses differ only in their extra fields.
 */
package app.dispatch;

public abstract class Request {
    public final SyntheticRequestId client;

    public final String url;

    public final RequestInfo kind;

    public final int startOffset;

    public final int endOffset;

    public Request(SyntheticRequestId clientId, String str, RequestInfo requestInfo, int i, int i2) {
        this.client = clientId;
        this.url = str;
        this.kind = requestInfo;
        this.startOffset = i;
        this.endOffset = i2;
    }
}
