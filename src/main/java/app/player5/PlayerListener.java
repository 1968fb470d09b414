package app.player5;

import app.playbackcore.ThreadGuard;
import J2.o0_2;
import Ud.f0_2;

public final class PlayerListener implements o0_2 {

    public final PlayerBinding binding;

    public PlayerListener(PlayerBinding playerBinding) {
        this.binding = playerBinding;
    }

    @Override
    public final void h(int i, boolean z) {
        ThreadGuard.check();
        f0_2 mutedState = this.binding.mutedState;
        // The boolean argument is published to mutedState. The int argument is ignored.
        mutedState.j(null, Boolean.valueOf(z));
    }

    @Override
    public final void j(int i) {
        ThreadGuard.check();
        // The int argument is forwarded to PlayerBinding.update.
        PlayerBinding.update(this.binding, i);
    }
}
