/*
 * Handles a Boolean grant signal for an EffectsController. It first stores the value in the
 * controller's f flow. On true it logs "Control granted" at level 3 and calls h(); on false it
 * logs "Control lost", calls j(), then calls c.a with this action's index and the controller's b.
 * It always returns Unit.
 */
package app.audio.effects;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import logging.Logger;

public final class ControlGrantedAction implements kotlin.jvm.functions.Function1 {
    public final EffectsController controller;
    public final int index;

    public ControlGrantedAction(EffectsController effectsController, int index) {
        this.controller = effectsController;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean granted = (Boolean) obj;
        boolean booleanValue = granted.booleanValue();
        EffectsController effectsController = this.controller;
        MutableStateFlow controlState = effectsController.f;
        // The flow is updated before either branch runs, so h() or j() is called after the new
        // value is already stored.
        controlState.setValue(granted);
        if (booleanValue) {
            Logger.log(3, effectsController.k(), "Control granted", null);
            effectsController.h();
        } else {
            Logger.log(3, effectsController.k(), "Control lost", null);
            effectsController.j();
            effectsController.c.a(this.index, effectsController.b);
        }
        return Unit.INSTANCE;
    }
}
