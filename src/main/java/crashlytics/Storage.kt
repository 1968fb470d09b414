package crashlytics

/** The store UserMviewStore's view tables are kept with. */
interface Storage
