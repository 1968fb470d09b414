package crashlytics

/** The crash reporter's settings for the user session's storage. */
class CrashlyticsConfig
