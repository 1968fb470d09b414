package app.audio.effects;

import Ud.f0_2;

import app.player5.VolumeState;

import kc.z_2;

/**
 * Kind 0 reacts to Boolean emissions; any other kind reacts to numeric emissions.
 */
public final class ControlStateAction implements Ud.i_2 {
    public final int kind;
    public final EffectsController controller;

    public ControlStateAction(EffectsController effectsController, int kind) {
        this.kind = kind;
        this.controller = effectsController;
    }

    @Override
    public final Object a(Object obj, pc.d_2 continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.controller.h();
                return z_2.a;
            default:
                ((Number) obj).floatValue();
                EffectsController effectsController = this.controller;
                VolumeState volumeState = effectsController.g;
                f0_2 repeatState;
                // h is skipped only when the volume state and its repeatState both exist and hold
                // true; a null anywhere still calls h.
                if (volumeState == null || (repeatState = volumeState.repeatState) == null || !((Boolean) repeatState.getValue()).booleanValue()) {
                    effectsController.h();
                }
                return z_2.a;
        }
    }
}
