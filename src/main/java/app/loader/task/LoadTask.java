package app.loader.task;

import A3.f_2;

import C3.J_2;
import C3.c_2;

import android.net.Uri;
import android.os.SystemClock;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import l3.j;

import app.offline.a_2;

import z3.S_2;
import z3.a0_2;
import z3.p_2;
import z3.r_2;

/**
 * Future that runs one request on whichever thread calls run; result or error is set at most once,
 * before doneCondition is marked.
 */
public final class LoadTask implements RunnableFuture {

    public final a_2 source;
    public final f_2 fetcher;
    public final r_2 request;
    public final c_2 startCondition;
    public final c_2 doneCondition;
    public final Object lock;

    public Thread runnerThread;
    public boolean cancelled;

    public CacheResult result;
    public Exception error;

    public LoadTask(
            a_2 source,
            f_2 fetcher,
            r_2 request
    ) {
        this.source = source;
        this.fetcher = fetcher;
        this.request = request;
        this.startCondition = new c_2(0);
        this.doneCondition = new c_2(0);
        this.lock = new Object();
    }

    @Override
    public final boolean cancel(boolean interrupt) {
        // Holding lock keeps cancel from racing run, which records or clears runnerThread under
        // the same lock.
        synchronized (lock) {
            if (!cancelled) {
                boolean done;
                synchronized (doneCondition) {
                    done = doneCondition.b;
                }
                // A finished task cannot be cancelled, and a second cancel also returns false.
                if (!done) {

                    cancelled = true;
                    // Once run has started, only interrupt if asked; run's finally block marks
                    // done. If it never started, h is called on both conditions here, because no
                    // runner will do it.
                    if (runnerThread != null) {
                        if (interrupt) {
                            runnerThread.interrupt();
                        }
                    } else {
                        startCondition.h();
                        doneCondition.h();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        // Cancelled is checked before error, so a task cancelled mid-run reports
        // CancellationException even if run recorded an exception.
        doneCondition.b();
        if (cancelled) {
            throw new CancellationException();
        } else if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion truncates, so a timeout under one millisecond becomes 0 and only checks
        // the current state without waiting.
        long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, unit);
        boolean done;
        synchronized (doneCondition) {
            if (timeoutMs <= 0L) {
                done = doneCondition.b;
            } else {
                long now = SystemClock.elapsedRealtime();
                // Example: 5000 ms requested at elapsedRealtime 1000 gives an end of 6000.
                long end = timeoutMs + now;
                if (end < now) {
                    // Deadline overflowed: wait without a timeout.
                    doneCondition.b();
                } else {
                    // The flag and remaining time are rechecked after every wake, because
                    // Object.wait can return early or spuriously.
                    for (; !doneCondition.b && now < end; now = SystemClock.elapsedRealtime()) {
                        doneCondition.wait(end - now);
                    }
                }
                done = doneCondition.b;
            }
        }
        // A timeout is reported ahead of cancellation or failure.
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
            return doneCondition.b;
        }
    }

    @Override
    public final void run() {
        // Under lock, so cancel either sees this runner thread or has already set cancelled and
        // run returns without doing anything.
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            runnerThread = Thread.currentThread();
        }
        startCondition.h();
        try {
            S_2 network = source.b;
            a0_2 statsSource = new a0_2(fetcher);
            j.f.getAndIncrement();
            statsSource.b = 0L;
            p_2 input = new p_2(statsSource, this.request);
            Object parsed;
            // J_2.h receives the input in finally on every path, including a null URI or a failing
            // network call.
            try {
                input.a();
                // A null URI becomes a NullPointerException, caught below as the task's error.
                Uri uri = Objects.requireNonNull(statsSource.a.i());
                parsed = network.a(uri, input);
            } finally {
                J_2.h(input);
            }
            this.result = (CacheResult) Objects.requireNonNull(parsed);
        } catch (Exception ex) {
            error = ex;
        } finally {
            // Under lock, so cancel cannot interrupt after runnerThread is cleared;
            // Thread.interrupted drops any interrupt cancel sent, so it does not carry over to
            // later work on this thread.
            synchronized (lock) {
                doneCondition.h();
                runnerThread = null;
                Thread.interrupted();
            }
        }
    }
}
