/*
 * Holds one state flow for the media output target. It starts at MediaOutputTarget.DEFAULT, so a
 * collector always receives a value.
 */
package app.playback.core;

import app.playable.MediaOutputTarget;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MediaTargetProvider {

    public final MutableStateFlow target;

    public MediaTargetProvider() {
        target = StateFlowKt.MutableStateFlow(MediaOutputTarget.DEFAULT);
    }
}
