package providers

/**
 * Provides the worker-thread context to the media session's button and label factories; they
 * only check that it is there and call no member of it.
 */
interface ContextProvider
