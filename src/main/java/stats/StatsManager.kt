package stats

/** The track cache manager's statistics (ModuleFactory(8)). */
interface StatsManager
