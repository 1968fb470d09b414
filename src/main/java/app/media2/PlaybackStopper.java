package app.media2;

import contexts.ContextHelpers;

import app.dispatch6.PlaybackCore;

import dispatchers.ConcurrentDispatchers;

import java.util.concurrent.locks.ReentrantLock;

import jobs.ActiveJob;
import jobs.CoroutineRunner;
import jobs.NamedContext;
import jobs.Task;

import playback4.PlaybackStateOwner;

import scopes.PlaybackScope;

public final class PlaybackStopper
{
    public final PlaybackCore player;
    public final PlaybackScope scope;
    /**
     * Null until the first restart; replaced only while the lock is held.
     */
    public ActiveJob job;
    public final ReentrantLock lock;
    public final PlaybackStateOwner timer;
    
    public PlaybackStopper(final PlaybackCore player, final PlaybackStateOwner timer) {
        this.player = player;
        this.timer = timer;
        // The scope runs on the IO dispatcher and carries the name "PlaybackStopperImpl".
        this.scope = CoroutineRunner.createScope(ContextHelpers.combine(CoroutineRunner.defaultContext(), new NamedContext("PlaybackStopperImpl")).plus(ConcurrentDispatchers.IO));
        this.lock = new ReentrantLock();
    }
    
    // Cancels the running job, if any, and launches a new one while holding the lock.
    public final void restart() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Cancel and replace happen under one lock, so of two concurrent calls the later one
            // cancels the job the earlier one started.
            final Task job = this.job;
            if (job != null) {
                job.cancel(null);
            }
            this.job = CoroutineRunner.launchCoroutine(this.scope, null, 0, new PlaybackSyncCoroutine(this, null), 3);
        }
        finally {
            lock.unlock();
        }
    }
}
