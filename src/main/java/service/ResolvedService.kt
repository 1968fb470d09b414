package service

/** The logging service LoggerHolder resolves from the shared registry. */
interface ResolvedService
