package app.meta

/** The metadata state, made fresh by app.registry.ServiceFactory mode 28. */
class MetaState
