/*
 * Defines a set of playback event callbacks written in suspend style. Each method takes a
 * Continuation and returns Object, so an implementation can either finish at once with a value or
 * suspend. NoOpEventSink answers every method with Unit.INSTANCE. Every callback except
 * onExternalClose and onExternalRelease carries event data, such as a position, an index with a
 * reason, a new volume or speed, or the two ends of a queue move.
 */
package app.playback.core;

import app.playable.PlaybackSpeed;
import app.playable.PlaybackVolume;
import app.playable.StopReason;

import app.replay.ReplayReason;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaybackEventSink {

    Object onVolumeChanged(PlaybackVolume volume,
                           Continuation<? super Unit> continuation);

    /**
     * The continuation parameter is named playCoroutine here, but it is used the same way as the
     * others.
     */
    Object onSeek(long position, Continuation<? super Unit> playCoroutine);

    Object onReplay(long idx, ReplayReason reason,
                    Continuation<? super Unit> continuation);

    Object onExternalClose(Continuation<? super Unit> continuation);

    Object onSpeedChanged(PlaybackSpeed speed,
                          Continuation<? super Unit> continuation);

    Object onExternalRelease(Continuation<? super Unit> continuation);

    /**
     * onStop and onWait are reached through PlaybackSwapController.waitForSwapWith and
     * waitForSwap.
     */
    Object onStop(long idx, StopReason stopReason,
                  Continuation<? super Unit> continuation);

    Object onWait(long position, Continuation<? super Unit> continuation);

    Object onPause(long position, Continuation<? super Unit> pauseCoroutine);

    Object onQueueMoved(long from, long to,
                        Continuation<? super Unit> continuation);
}
