/*
 * Holds a Lazy obtained from the ConfigFlag for the GainProcessorsManager type key, built once in
 * the constructor.
 */
package app.audio.effects;

import app.player5.ConfigFlag;

import kotlin.Lazy;
import types.TypeKeys;

public final class ControlHolder {
    public final Lazy config;

    public ControlHolder(ConfigFlag configFlag) {
        this.config = configFlag.lazyProvider(TypeKeys.of(GainProcessorsManager.class));
    }
}
