/*
 * Wraps another ThreadFactory and renames each thread it creates, choosing one of two fixed names
 * from the priority value given at construction.
 */
package app.playback3;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadFactory factory;

    public NamedThreadFactory(ThreadFactory threadFactory, int i) {
        this.priority = i;
        this.factory = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.priority;
        ThreadFactory threadFactory = this.factory;
        // Priority 0 yields the ExternalExoPlayerDelegate name, and every other value, negatives
        // included, falls through to the PlayerAliveLogger name.
        switch (i) {
            case 0:
                Thread newThread = threadFactory.newThread(runnable);
                newThread.setName("YP:ExternalExoPlayerDelegate");
                return newThread;
            default:
                Thread newThread2 = threadFactory.newThread(runnable);
                newThread2.setName("YP:PlayerAliveLogger");
                return newThread2;
        }
    }
}
