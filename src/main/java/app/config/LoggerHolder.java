package app.config;

import kotlin.Lazy;

import types.TypeKeys;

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
    public final Lazy logger = Registry.instance.resolve(TypeKeys.of(ResolvedService.class));
}
