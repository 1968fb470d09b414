package app.platform

/** The platform's account services, as the core components are built with them. */
interface PlatformAccount
