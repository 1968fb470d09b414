package app.playback.core;

import app.playable.PlaybackSpeed;
import app.playable.PlaybackVolume;
import app.playable.StopReason;

import app.replay.ReplayReason;

import playback4.ExternalCloseCoroutine;
import playback4.ExternalReleaseCoroutine;
import playback4.PauseCoroutine;
import playback4.QueueAddContinuation;
import playback4.QueuePositionContinuation;
import playback4.QueueRemoveContinuation;
import playback4.QueueReplaceContinuation;
import playback4.SeekCoroutine;

/**
 * Ignores every event: each method returns kc.z_2.a at once, never touching its arguments or
 * continuation.
 */
public final class NoOpEventSink implements PlaybackEventSink {

    /**
     * A single shared instance is enough, because the class has no fields.
     */
    public static final NoOpEventSink INSTANCE = new NoOpEventSink();

    @Override
    public final Object onPause(long position, PauseCoroutine continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onWait(long position, WaitContinuation continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onStop(long idx, StopReason stopReason,
                               WaitAllContinuation continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onSeek(long position, SeekCoroutine continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onReplay(long idx, ReplayReason reason,
                                 QueueReplaceContinuation continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onVolumeChanged(PlaybackVolume volume,
                                        QueueRemoveContinuation continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onSpeedChanged(PlaybackSpeed speed,
                                       QueueAddContinuation continuation) {
        return kc.z_2.a;
    }

    /**
     * from and to are not checked, so any values are accepted and dropped.
     */
    @Override
    public final Object onQueueMoved(long from, long to,
                                     QueuePositionContinuation continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onExternalClose(ExternalCloseCoroutine continuation) {
        return kc.z_2.a;
    }

    @Override
    public final Object onExternalRelease(ExternalReleaseCoroutine continuation) {
        return kc.z_2.a;
    }
}
