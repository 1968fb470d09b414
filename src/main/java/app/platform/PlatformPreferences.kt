package app.platform

/** The platform's preferences, as the core components are built with them. */
interface PlatformPreferences
