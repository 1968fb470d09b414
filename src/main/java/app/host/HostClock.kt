package app.host

/** The host app's clock, which queue actions are stamped with. */
interface HostClock
