package app.player5

import core.CoreServices

/** Adapts the core services for the player (ModuleFactory(2)). */
class ServiceAdapter(val services: CoreServices)
