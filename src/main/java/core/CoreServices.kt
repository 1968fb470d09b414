package core

/** The core services the player's extras and service adapter are built over (ModuleFactory(2), (21)). */
interface CoreServices
