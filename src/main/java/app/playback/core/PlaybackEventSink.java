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
 * Receives playback events as suspend-style calls, each taking its caller's continuation as the
 * last argument. NoOpEventSink answers every call at once.
 */
public interface PlaybackEventSink {

    Object onVolumeChanged(PlaybackVolume volume,
                           QueueRemoveContinuation continuation);

    Object onSeek(long position, SeekCoroutine playCoroutine);

    Object onReplay(long idx, ReplayReason reason,
                    QueueReplaceContinuation continuation);

    Object onExternalClose(ExternalCloseCoroutine continuation);

    Object onSpeedChanged(PlaybackSpeed speed,
                          QueueAddContinuation continuation);

    Object onExternalRelease(ExternalReleaseCoroutine continuation);

    /**
     * onStop takes a WaitAllContinuation and onWait a WaitContinuation; both continuation types
     * belong to PlaybackSwapController.
     */
    Object onStop(long idx, StopReason stopReason,
                  WaitAllContinuation continuation);

    Object onWait(long position, WaitContinuation continuation);

    Object onPause(long position, PauseCoroutine pauseCoroutine);

    Object onQueueMoved(long from, long to,
                        QueuePositionContinuation continuation);
}
