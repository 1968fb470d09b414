/*
 * Holds two shared SetVolumeCommand constants: SLOW_FADE targets volume 0.2f and FAST_FADE targets
 * volume 1f.
 */
package app.command;

import app.playable.PlaybackVolume;
import player.command.SetVolumeCommand;

public abstract class CommandPresets {
    public static final SetVolumeCommand SLOW_FADE;
    public static final SetVolumeCommand FAST_FADE;

    static {
        SetVolumeCommand presets = new SetVolumeCommand(new PlaybackVolume(0.2f));
        SLOW_FADE = presets;
        FAST_FADE = new SetVolumeCommand(new PlaybackVolume(1f));
    }
}
