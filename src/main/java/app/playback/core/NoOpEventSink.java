/*
 * Provides a stateless PlaybackEventSink for callers that need a sink with no effect. Each method
 * returns Unit.INSTANCE instead of suspending, so a caller's suspend call completes straight away
 * with no side effect.
 */
package app.playback.core;

import app.playable.PlaybackSpeed;
import app.playable.PlaybackVolume;
import app.playable.StopReason;

import app.replay.ReplayReason;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Ignores every event: each method returns Unit.INSTANCE at once, never touching its arguments or
 * continuation.
 */
public final class NoOpEventSink implements PlaybackEventSink {

    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final NoOpEventSink INSTANCE = new NoOpEventSink();

    @Override
    public final Object onPause(long position, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onWait(long position, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * The index and stop reason are ignored, so no stop bookkeeping happens here.
     */
    @Override
    public final Object onStop(long idx, StopReason stopReason,
                               Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onSeek(long position, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onReplay(long idx, ReplayReason reason,
                                 Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onVolumeChanged(PlaybackVolume volume,
                                        Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onSpeedChanged(PlaybackSpeed speed,
                                       Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Both queue-move values are ignored.
     */
    @Override
    public final Object onQueueMoved(long from, long to,
                                     Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Close and release notifications also complete immediately with Unit.INSTANCE.
     */
    @Override
    public final Object onExternalClose(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object onExternalRelease(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
