package app.config;

import app.di4.DefinitionFactory;

import app.modules.ModuleInstaller;

/**
 * Shared preset values, each built from a {@link DefinitionFactory}.
 */
public abstract class ConfigPresets {

    /**
     * Both presets use 12 as the first argument and differ only in the factory argument, 7 or 10.
     */
    public static final ModuleInstaller primaryConfig = new ModuleInstaller(
            12,
            new DefinitionFactory(7)
    );

    public static final ModuleInstaller secondaryConfig = new ModuleInstaller(
            12,
            new DefinitionFactory(10)
    );
}
