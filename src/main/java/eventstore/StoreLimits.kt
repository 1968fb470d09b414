package eventstore

/** The event store's limits: at most [maxBatchSize] events are loaded for one send. */
class StoreLimits(@JvmField val maxBatchSize: Int)
