/*
 * Holds ten independent state flows behind the AudioFlows getters, with starting values picked by
 * a constructor mode. Each getter returns the very flow object kept in its public field, typed as
 * StateFlow, so writes through the field reach every collector of that getter. VolumeStateHolder
 * uses a mode-0 instance as its default source.
 */
package app.player5;

import app.audio.AudioFlows;
import app.audio.EffectKind;
import app.audio.EffectType;
import app.audio.ExtendedAudioFlows;
import app.audio.ProcessorType;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VolumeState implements ExtendedAudioFlows, AudioFlows {

    public final MutableStateFlow skipSilence;

    public final MutableStateFlow shuffleMode;

    public final MutableStateFlow speed;

    public final MutableStateFlow loopMode;

    public final MutableStateFlow volume;

    public final MutableStateFlow isPlaying;

    public final MutableStateFlow duration;

    public final MutableStateFlow currentIndex;

    public final MutableStateFlow playbackState;

    public final MutableStateFlow bufferedPosition;

    /**
     * Mode 1 seeds the first four flows with Boolean false and the other six with Float NaN. Every
     * other mode, such as 0, seeds the first three with the None values of ProcessorType,
     * EffectType and EffectKind, loopMode with false, and the rest with NaN.
     */
    public VolumeState(int i) {
        switch (i) {
            case 1:
                this.skipSilence = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                this.shuffleMode = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                this.speed = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                this.loopMode = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                // Float.equals treats two NaNs as equal, so writing NaN again to one of these
                // flows emits nothing new.
                this.volume = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.isPlaying = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.duration = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.currentIndex = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.playbackState = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.bufferedPosition = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                return;
            default:
                // The element type of skipSilence, shuffleMode and speed depends on the mode:
                // Boolean in mode 1, the matching enum here. A consumer has to know which mode
                // built the instance.
                this.skipSilence = StateFlowKt.MutableStateFlow(ProcessorType.None);
                this.shuffleMode = StateFlowKt.MutableStateFlow(EffectType.None);
                this.speed = StateFlowKt.MutableStateFlow(EffectKind.None);
                this.loopMode = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                this.volume = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.isPlaying = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.duration = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.currentIndex = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.playbackState = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                this.bufferedPosition = StateFlowKt.MutableStateFlow(Float.valueOf(Float.NaN));
                return;
        }
    }

    @Override
    public StateFlow bufferedPositionFlow() {
        return this.bufferedPosition;
    }

    @Override
    public StateFlow currentIndexFlow() {
        return this.currentIndex;
    }

    @Override
    public StateFlow durationFlow() {
        return this.duration;
    }

    @Override
    public StateFlow isPlayingFlow() {
        return this.isPlaying;
    }

    @Override
    public StateFlow loopModeFlow() {
        return this.loopMode;
    }

    @Override
    public StateFlow playbackStateFlow() {
        return this.playbackState;
    }

    @Override
    public StateFlow shuffleModeFlow() {
        return this.shuffleMode;
    }

    @Override
    public StateFlow skipSilenceFlow() {
        return this.skipSilence;
    }

    @Override
    public StateFlow speedFlow() {
        return this.speed;
    }

    @Override
    public StateFlow volumeFlow() {
        return this.volume;
    }
}
