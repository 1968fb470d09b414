package events

/** The type DependencyHolder resolves from the DI container under this name. */
interface EventLogger
