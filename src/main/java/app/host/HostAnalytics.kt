package app.host

/** The host app's analytics, which the user-session coordinator reports to. */
interface HostAnalytics
