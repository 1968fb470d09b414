/*
 * Mutable holder pairing a target (a request id or a URL, depending on the constructor used) with
 * a length and an index; the empty constructor leaves null and zeros.
 */
package app.dispatch;

import java.net.URL;

public final class ChunkState {
    public Object target;
    public long length;
    public int index;

    public ChunkState(SyntheticRequestId requestId, long j, int i) {
        this.target = requestId;
        this.length = j;
        this.index = i;
    }

    public ChunkState(int i, URL url, long j) {
        this.index = i;
        this.target = url;
        this.length = j;
    }

    public ChunkState() {
    }
}
