package app.platform

/** The platform's notifications, as the core components are built with them. */
interface PlatformNotifier
