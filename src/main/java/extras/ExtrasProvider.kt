package extras

/** The player's extras, made once the core services are bound (ModuleFactory(21)). */
class ExtrasProvider
