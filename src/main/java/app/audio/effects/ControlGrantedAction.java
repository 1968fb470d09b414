package app.audio.effects;

import Ud.f0_2;

import kc.z_2;

/**
 * Called with a Boolean grant flag for the control at index.
 */
public final class ControlGrantedAction implements yc.k_2 {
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
        f0_2 controlState = effectsController.f;
        // Stores the flag before reacting, so h or j already see the new value.
        controlState.j(null, granted);
        if (booleanValue) {
            nb.k_2.a(3, effectsController.k(), "Control granted", null);
            effectsController.h();
        } else {
            nb.k_2.a(3, effectsController.k(), "Control lost", null);
            effectsController.j();
            // On loss, j runs first, and then index and the controller's b are handed to c.a.
            effectsController.c.a(this.index, effectsController.b);
        }
        return z_2.a;
    }
}
