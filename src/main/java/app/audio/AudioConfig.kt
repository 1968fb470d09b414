package app.audio

/** The player's extras under the key AppBindingsModule binds them to (ModuleFactory(21)). */
typealias AudioConfig = extras.ExtrasProvider
