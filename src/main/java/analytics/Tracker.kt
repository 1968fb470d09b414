package analytics

/** The host's analytics tracker the music SDK is given (AppDependencies.tracker). */
interface Tracker
