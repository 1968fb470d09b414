package app.dispatch2;

import java.io.IOException;

/*
 * A network failure carrying a retry flag.
 */
public abstract class NetworkFailure extends IOException {
    public final boolean retryable;

    public NetworkFailure(boolean retryable) {
        // No message is given, so getMessage() returns null for every subclass.
        super();
        this.retryable = retryable;
    }

}
