/*
 * Loads and parses one HLS playlist as a RunnableFuture. run reads the request through a
 * StatsDataSource that wraps the cache data source, and parses it with the parser taken from
 * source.manifestCache. It stores either result or error, then opens doneCondition. Both get
 * methods block on doneCondition. Cancelling before run starts opens both conditions at once.
 * Cancelling while run is running flags the task and may interrupt the thread, and run's finally
 * block then completes it. The lock field keeps cancelled and runnerThread consistent between
 * cancel and the start and end of run.
 */
package app.loader.task;

import androidx.media3.datasource.cache.CacheDataSource;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Util;

import android.net.Uri;
import android.os.SystemClock;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.media3.exoplayer.source.LoadEventInfo;

import app.offline.CacheRemover;

import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

public final class LoadTask implements RunnableFuture {

    public final CacheRemover source;
    public final CacheDataSource fetcher;
    public final DataSpec request;
    /**
     * Opened when run has claimed its thread, or by a cancel that happens before run starts.
     */
    public final ConditionVariable startCondition;
    /**
     * Opens exactly once, when the task ends. That is either run's finally block or a cancel
     * before start, after which run returns early without reopening it.
     */
    public final ConditionVariable doneCondition;
    /**
     * Guards cancelled and runnerThread, so that cancel sees either a running thread or a task
     * that never started.
     */
    public final Object lock;

    /**
     * Non-null only while run is executing. cancel uses it to choose between interrupting the
     * thread and completing the task itself.
     */
    public Thread runnerThread;
    public boolean cancelled;

    public HlsPlaylist result;
    /**
     * Holds any Exception thrown while opening, parsing or null-checking. The get methods rethrow
     * it wrapped in ExecutionException.
     */
    public Exception error;

    public LoadTask(
            CacheRemover source,
            CacheDataSource fetcher,
            DataSpec request
    ) {
        this.source = source;
        this.fetcher = fetcher;
        this.request = request;
        this.startCondition = new ConditionVariable();
        this.doneCondition = new ConditionVariable();
        this.lock = new Object();
    }

    /**
     * Succeeds only once, and only before completion. A cancel after run's finally block has
     * opened doneCondition sees the task as done and returns false.
     */
    @Override
    public final boolean cancel(boolean interrupt) {
        synchronized (lock) {
            if (!cancelled) {
                boolean done;
                // Reading the open state under the doneCondition monitor matches how isDone and
                // the timed get read it.
                synchronized (doneCondition) {
                    done = doneCondition.isOpen();
                }
                if (!done) {

                    cancelled = true;
                    if (runnerThread != null) {
                        if (interrupt) {
                            runnerThread.interrupt();
                        }
                    } else {
                        // With no runner thread, nothing else would ever open these conditions, so
                        // cancel opens them to wake any thread blocked in get.
                        startCondition.open();
                        doneCondition.open();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Cancellation is checked before error. A run that failed after a successful cancel therefore
     * still throws CancellationException.
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        doneCondition.block();
        if (cancelled) {
            throw new CancellationException();
        } else if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // A timeout of zero or less never waits; it only checks whether the task is already done.
        long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, unit);
        boolean done;
        synchronized (doneCondition) {
            if (timeoutMs <= 0L) {
                done = doneCondition.isOpen();
            } else {
                long now = SystemClock.elapsedRealtime();
                // For example, a timeout of 500 ms with now at 1000 gives end 1500. A timeout near
                // Long.MAX_VALUE wraps end below now and takes the unbounded branch.
                long end = timeoutMs + now;
                if (end < now) {
                    // Deadline overflowed: wait without a timeout.
                    doneCondition.block();
                } else {
                    // A wait can return before the deadline, so the remaining time end minus now
                    // is recomputed from the clock on every pass.
                    for (; !doneCondition.isOpen() && now < end; now = SystemClock.elapsedRealtime()) {
                        doneCondition.wait(end - now);
                    }
                }
                // Re-read because the loop can also end when the deadline passes.
                done = doneCondition.isOpen();
            }
        }
        // Timing out leaves the task itself running. A later get can still return its result.
        if (!done) {
            throw new TimeoutException();
        }
        if (cancelled) {
            throw new CancellationException();
        } else if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        synchronized (doneCondition) {
            return doneCondition.isOpen();
        }
    }

    /**
     * Returns at once if cancel came first. In that case cancel already opened both conditions, so
     * no waiter is left blocked.
     */
    @Override
    public final void run() {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            runnerThread = Thread.currentThread();
        }
        startCondition.open();
        try {
            ParsingLoadable.Parser network = source.manifestCache;
            StatsDataSource statsSource = new StatsDataSource(fetcher);
            LoadEventInfo.getNewId();
            // The byte count starts at zero for this load.
            statsSource.resetBytesRead();
            DataSourceInputStream input = new DataSourceInputStream(statsSource, this.request);
            Object parsed;
            // closeQuietly receives the input in finally on every path, including a null URI or a failing
            // network call.
            try {
                input.open();
                // The URI the data source reports after open is what gets passed to the parser. A
                // null URI throws NullPointerException, which is recorded as error.
                Uri uri = Objects.requireNonNull(statsSource.getUri());
                parsed = network.parse(uri, input);
            } finally {
                Util.closeQuietly(input);
            }
            // A null parse result throws NullPointerException, and a result of another type throws
            // ClassCastException. Both are caught below and stored as error.
            this.result = (HlsPlaylist) Objects.requireNonNull(parsed);
        } catch (Exception ex) {
            error = ex;
        } finally {
            // Opening doneCondition and clearing runnerThread under the lock keeps a concurrent
            // cancel from interrupting a thread that has already finished. Thread.interrupted()
            // then clears any interrupt that cancel delivered, so it does not stay on the thread
            // after run returns.
            synchronized (lock) {
                doneCondition.open();
                runnerThread = null;
                Thread.interrupted();
            }
        }
    }
}
