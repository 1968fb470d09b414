package app.network3;

import app.network.util.EncodingUtils;
import util.RequestUtils;

import java.util.concurrent.TimeUnit;

/**
 * Thread-safe backoff controller.
 *
 * Tracks the number of consecutive failures and the instant before which
 * callers must wait before issuing the next request:
 * - {@code failureCount}: number of consecutive failed attempts.
 * - {@code retryAfterMillis}: the instant before which callers must wait.
 */
public final class RetryBackoff {

    // Delay for non-retryable errors and upper bound of the exponential backoff.
    public static final long longDelayMillis  = TimeUnit.HOURS.toMillis(24);
    /**
     * Delays are in milliseconds. The cap takes effect from failureCount 21, because 2^21 =
     * 2,097,152 is more than 1,800,000.
     */
    public static final long maxBackoffMillis = TimeUnit.MINUTES.toMillis(30);

    public final RequestUtils state;

    public int  failureCount;   // @GuardedBy("this")
    public long retryAfterMillis; // @GuardedBy("this")

    /**
     * EncodingUtils has to exist before RequestUtils, because the RequestUtils constructor takes
     * the shared EncodingUtils instance.
     */
    public RetryBackoff() {
        // Lazily create the shared singletons.
        if (EncodingUtils.sInstance == null) {
            EncodingUtils.sInstance = new EncodingUtils();
        }
        EncodingUtils shared = EncodingUtils.sInstance;
        if (RequestUtils.instance == null) {
            RequestUtils.instance = new RequestUtils(shared);
        }
        this.state = RequestUtils.instance;
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Returns {@code true} when the caller is allowed to issue a fresh request.
     * Should be consulted immediately before performing the network call so that
     * the remaining delay is measured against the latest recorded failure.
     */
    public synchronized boolean canRequest() {
        // A reset clears only failureCount, so a stale retryAfterMillis can remain. This check
        // keeps that old deadline from blocking requests.
        if (failureCount == 0) {
            return true;
        }
        // The comparison is strict, so a caller at exactly retryAfterMillis still has to wait.
        return System.currentTimeMillis() > retryAfterMillis;
    }

    /**
     * Records the outcome of an attempted request.
     *
     *   2xx, 401, 404 — backoff resets.
     *   429, 5xx — exponential backoff with random jitter, capped at 30 minutes.
     *   Anything else — a fixed 24-hour delay.
     */
    public synchronized void onStatusCode(int httpStatus) {
        if (httpStatus >= 200 && httpStatus < 300) {
            onSuccess();
            return;
        }
        if (httpStatus == 401 || httpStatus == 404) {
            onSuccess();
            return;
        }

        // Every failure adds to the count, including statuses that get the fixed 24-hour delay, so
        // a later 429 backs off from the higher count.
        failureCount++;
        long delay;
        synchronized (this) {
            if (httpStatus == 429 || (httpStatus >= 500 && httpStatus < 600)) {
                double exp = Math.pow(2.0, failureCount);
                // Example: at failureCount 3 the delay is 8 ms plus 0 to 999 ms of jitter, giving
                // 8 to 1007 ms.
                delay = (long) Math.min(exp + (long) (Math.random() * 1000.0), maxBackoffMillis);
            } else {
                delay = longDelayMillis;
            }
        }

        // The deadline is measured from now, so each failure replaces the previous deadline rather
        // than adding to it.
        retryAfterMillis = System.currentTimeMillis() + delay;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private void onSuccess() {
        synchronized (this) {
            failureCount = 0;
        }
    }
}
