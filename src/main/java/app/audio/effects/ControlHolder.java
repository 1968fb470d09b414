package app.audio.effects;

import app.player5.ConfigFlag;

import kc.o_2;

public final class ControlHolder {
    public final o_2 config;

    public ControlHolder(ConfigFlag configFlag) {
        // The flag is resolved once, at construction, with GainProcessorsManager's class as the
        // key.
        this.config = configFlag.b(q7.d_2.r(GainProcessorsManager.class));
    }
}
