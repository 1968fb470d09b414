package app.audio;

import Ud.d0_2;

/**
 * Player state exposed as six separate flows, one method each.
 */
public interface AudioFlows {
    d0_2 playbackStateFlow();

    d0_2 isPlayingFlow();

    d0_2 currentIndexFlow();

    d0_2 durationFlow();

    d0_2 bufferedPositionFlow();

    d0_2 volumeFlow();
}
