package app.audio;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Contract for exposing the player's observable audio properties as untyped state flows that
 * callers collect.
 */
public interface AudioFlows {
    StateFlow playbackStateFlow();

    StateFlow isPlayingFlow();

    StateFlow currentIndexFlow();

    StateFlow durationFlow();

    StateFlow bufferedPositionFlow();

    StateFlow volumeFlow();
}
