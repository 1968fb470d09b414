package workers

/** The player's worker pool, bound by ModuleFactory(16). */
class WorkerPool
