package app.player5;

import app.audio.AudioFlows;
import app.audio.EffectKind;
import app.audio.EffectType;
import app.audio.ExtendedAudioFlows;
import app.audio.ProcessorType;
import Ud.d0_2;
import Ud.f0_2;

public final class VolumeState implements ExtendedAudioFlows, AudioFlows {

    public final f0_2 skipSilence;

    public final f0_2 shuffleMode;

    public final f0_2 speed;

    public final f0_2 loopMode;

    public final f0_2 volume;

    public final f0_2 isPlaying;

    public final f0_2 duration;

    public final f0_2 currentIndex;

    public final f0_2 playbackState;

    public final f0_2 bufferedPosition;

    /**
     * Mode 1 seeds the first four flows with false. Any other value seeds None values into the
     * first three, and false into loopMode.
     */
    public VolumeState(int i) {
        switch (i) {
            case 1:
                this.skipSilence = Ud.S_2.b(Boolean.FALSE);
                this.shuffleMode = Ud.S_2.b(Boolean.FALSE);
                this.speed = Ud.S_2.b(Boolean.FALSE);
                this.loopMode = Ud.S_2.b(Boolean.FALSE);
                // The remaining six flows start at NaN in both modes. Since NaN never equals
                // itself, test with Float.isNaN rather than ==.
                this.volume = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.isPlaying = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.duration = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.currentIndex = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.playbackState = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.bufferedPosition = Ud.S_2.b(Float.valueOf(Float.NaN));
                return;
            default:
                // Values follow position, not the field names: skipSilence holds a ProcessorType,
                // shuffleMode an EffectType and speed an EffectKind.
                this.skipSilence = Ud.S_2.b(ProcessorType.None);
                this.shuffleMode = Ud.S_2.b(EffectType.None);
                this.speed = Ud.S_2.b(EffectKind.None);
                this.loopMode = Ud.S_2.b(Boolean.FALSE);
                this.volume = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.isPlaying = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.duration = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.currentIndex = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.playbackState = Ud.S_2.b(Float.valueOf(Float.NaN));
                this.bufferedPosition = Ud.S_2.b(Float.valueOf(Float.NaN));
                return;
        }
    }

    @Override
    public d0_2 bufferedPositionFlow() {
        return this.bufferedPosition;
    }

    @Override
    public d0_2 currentIndexFlow() {
        return this.currentIndex;
    }

    @Override
    public d0_2 durationFlow() {
        return this.duration;
    }

    @Override
    public d0_2 isPlayingFlow() {
        return this.isPlaying;
    }

    @Override
    public d0_2 loopModeFlow() {
        return this.loopMode;
    }

    @Override
    public d0_2 playbackStateFlow() {
        return this.playbackState;
    }

    @Override
    public d0_2 shuffleModeFlow() {
        return this.shuffleMode;
    }

    @Override
    public d0_2 skipSilenceFlow() {
        return this.skipSilence;
    }

    @Override
    public d0_2 speedFlow() {
        return this.speed;
    }

    @Override
    public d0_2 volumeFlow() {
        return this.volume;
    }
}
