package app.host

/** The host app's downloads, which the core components read offline tracks from. */
interface HostDownloads
