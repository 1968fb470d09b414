package app.platform

/** The platform's billing, as the user-session coordinator is built with it. */
interface PlatformBilling
