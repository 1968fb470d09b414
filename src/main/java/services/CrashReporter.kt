package services

/** Where the network client's non-fatal failures go; nothing in the build calls it yet. */
class CrashReporter
