/*
 * Tracks one background sync job per instance: restart cancels any previous job and launches a
 * PlaybackSyncCoroutine, which receives this instance, on an IO-dispatched scope. The lock
 * serialises restart calls so the job field is read and replaced as one step, and two callers
 * cannot each launch a job.
 */
package app.media2;

import kotlinx.coroutines.CoroutineScopeKt;

import app.playback.core.PlaybackCore;

import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import playback4.PlaybackStateOwner;

import kotlinx.coroutines.CoroutineScope;

public final class PlaybackStopper
{
    public final PlaybackCore player;
    public final CoroutineScope scope;
    public Job job;
    public final ReentrantLock lock;
    public final PlaybackStateOwner timer;
    
    public PlaybackStopper(final PlaybackCore player, final PlaybackStateOwner timer) {
        this.player = player;
        this.timer = timer;
        // SupervisorJob keeps one failed child from cancelling the whole scope, so later restart
        // calls can still launch.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(new CoroutineName("PlaybackStopperImpl")).plus(Dispatchers.getIO()));
        this.lock = new ReentrantLock();
    }
    
    // Cancels the running job, if any, and launches a new one while holding the lock.
    public final void restart() {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            final Job job = this.job;
            if (job != null) {
                // cancel only requests cancellation and does not wait for it, so the old job may
                // still be finishing when the new one starts.
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            this.job = BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaybackSyncCoroutine(this, null));
        }
        finally {
            lock.unlock();
        }
    }
}
