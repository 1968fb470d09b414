package app.config;

import lookup.Binding;

import reflect.TypeRefs;

import registry.Registry;

import service.ResolvedService;

/**
 * Holds the binding that the shared registry resolves for
 * {@link ResolvedService}.
 */
public final class LoggerHolder {
    /**
     * This resolves once per holder at construction, so Registry.instance must already be set.
     */
    public final Binding logger = Registry.instance.resolve(TypeRefs.of(ResolvedService.class));
}
