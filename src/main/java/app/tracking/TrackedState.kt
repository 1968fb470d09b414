package app.tracking

/** A state a Tracker keeps. */
interface TrackedState
