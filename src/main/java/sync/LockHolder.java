package sync;

/**
 * Holds the monitor that its users synchronize on.
 */
public final class LockHolder {
    public final Object lock = new Object();
}
