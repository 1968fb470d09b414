package app.tracking

import java.util.concurrent.atomic.AtomicReference

/** Keeps the latest state collected from a flow (ActionHandler kind 5); null before the first. */
class Tracker {
    val latest = AtomicReference<TrackedState?>()
}
