package app.queue

// The player's task parts as AppBindingsModule binds them; ModuleFactory builds each under its
// other name (the branch given).

/** ModuleFactory(15). */
typealias ScheduledTaskRunner = assets.AssetsPathProvider

/** ModuleFactory(20). */
typealias TaskQueue = assets.AssetLoader
