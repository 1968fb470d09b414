package app.audio;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Adds speed, loop, shuffle and skip-silence state flows to the base audio contract.
 */
public interface ExtendedAudioFlows extends AudioFlows {
    StateFlow speedFlow();

    StateFlow loopModeFlow();

    StateFlow shuffleModeFlow();

    StateFlow skipSilenceFlow();
}
