package queue

/** The queue-state store: its common and station queue DAOs and the syncer that writes them. */
class QueueStorage(@JvmField val commonDao: Any, @JvmField val stationDao: Any, @JvmField val syncer: Any)
