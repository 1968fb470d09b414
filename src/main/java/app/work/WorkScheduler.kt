package app.work

/** Schedules background work, as the core components are built with it. */
interface WorkScheduler
