package crashlytics

/** The crash reporter's logger, as the database component is built with it. */
class CrashlyticsLogger
