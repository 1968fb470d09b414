package service

/** The service the logger holders look up in the shared registry (LoggerHolder). */
interface ResolvedService
