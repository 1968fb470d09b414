package services

/** The player's effect-control holder over its container (ModuleFactory(3)), bound as ControlHolder. */
typealias ServiceClient = app.audio.effects.ControlHolder

/** The players' gain processors (ModuleFactory(4)), bound as GainProcessorsManager. */
typealias ServiceRegistry = app.audio.effects.GainProcessorsManager
