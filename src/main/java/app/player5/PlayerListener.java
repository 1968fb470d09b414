/*
 * Forwards player events into a PlayerBinding. Device-volume changes update mutedState, and
 * playback-state changes go to PlayerBinding.update.
 */
package app.player5;

import app.playbackcore.ThreadGuard;
import androidx.media3.common.Player;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerListener implements Player.Listener {

    public final PlayerBinding binding;

    public PlayerListener(PlayerBinding playerBinding) {
        this.binding = playerBinding;
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        // Both callbacks call ThreadGuard.check before writing any binding state.
        ThreadGuard.check();
        MutableStateFlow mutedState = this.binding.mutedState;
        // Only the mute flag is kept. The volume level i is ignored.
        mutedState.setValue(Boolean.valueOf(z));
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        ThreadGuard.check();
        PlayerBinding.update(this.binding, i);
    }
}
