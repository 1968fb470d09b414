package tracking

/** The tracking store AppModules(19) binds; TrackingRepository keeps it. */
class TrackingStore
