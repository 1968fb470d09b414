package app.platform

/** The platform's deep links, as the playback-action repository is built with them. */
interface PlatformLinks
