package reporting

/**
 * What a CorruptionHandler is built with to report a corrupt database; the handler itself reports
 * through Assertions, so no member of it is called.
 */
interface ErrorReporter
