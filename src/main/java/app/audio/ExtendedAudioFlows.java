package app.audio;

import Ud.d0_2;

/**
 * Adds speed, loop, shuffle and skip-silence flows to the six in AudioFlows.
 */
public interface ExtendedAudioFlows extends AudioFlows {
    d0_2 speedFlow();

    d0_2 loopModeFlow();

    d0_2 shuffleModeFlow();

    d0_2 skipSilenceFlow();
}
