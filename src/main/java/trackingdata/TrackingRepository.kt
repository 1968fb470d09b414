package trackingdata

import tracking.TrackingStore

/** The tracking repository over the graph's [store] (AppModules(21)). */
class TrackingRepository(@JvmField val store: TrackingStore)
