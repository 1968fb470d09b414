package session

/** A signed-in session whose OAuth [token] goes out with the next requests. */
class PendingSession(@JvmField val token: String)
