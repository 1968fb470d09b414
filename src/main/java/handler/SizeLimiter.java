/*
 * Reports a fixed maximum size of 1073741823, that is 2^30 minus 1.
 */
package handler;

public final class SizeLimiter {

    public int getMaxSize() {
        return 1073741823;
    }
}
