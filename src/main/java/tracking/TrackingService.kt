package tracking

/** The tracking service AppModules(20) binds; AppModules(22) hands it out lazily. */
class TrackingService
