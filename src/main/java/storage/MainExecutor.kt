package storage

/** The main-thread executor the track cache manager is given (ModuleFactory(8)). */
interface MainExecutor
