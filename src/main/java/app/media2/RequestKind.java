package app.media2;

/**
 * Declares a single constant, REQUEST_TIME, and nothing else.
 */
public enum RequestKind {
    REQUEST_TIME
}
