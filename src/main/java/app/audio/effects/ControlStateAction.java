/*
 * Collects flow emissions and calls the EffectsController's h() for them, with behaviour chosen by
 * kind. Kind 0 expects Boolean values and calls h() on every emission. Any other kind expects
 * numbers and calls h() unless the controller's VolumeState has a loopMode flow currently holding
 * true.
 */
package app.audio.effects;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.player5.VolumeState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ControlStateAction implements FlowCollector {
    public final int kind;
    public final EffectsController controller;

    public ControlStateAction(EffectsController effectsController, int kind) {
        this.kind = kind;
        this.controller = effectsController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.controller.h();
                return Unit.INSTANCE;
            default:
                ((Number) obj).floatValue();
                EffectsController effectsController = this.controller;
                VolumeState volumeState = effectsController.g;
                MutableStateFlow repeatState;
                // A null VolumeState or a null loopMode flow counts as false, so h() still runs in
                // those cases.
                if (volumeState == null || (repeatState = volumeState.loopMode) == null || !((Boolean) repeatState.getValue()).booleanValue()) {
                    effectsController.h();
                }
                return Unit.INSTANCE;
        }
    }
}
