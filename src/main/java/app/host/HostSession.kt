package app.host

/** The host app's user session, which reports and queues are kept per. */
interface HostSession
