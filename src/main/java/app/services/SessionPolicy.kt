package app.services

/** The user-session policy, as the user-session coordinator is built with it. */
interface SessionPolicy
