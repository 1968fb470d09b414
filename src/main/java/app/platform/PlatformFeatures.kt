package app.platform

/** The platform's feature switches, as the core components are built with them. */
interface PlatformFeatures
