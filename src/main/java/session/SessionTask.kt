package session

/** The task of [session] handed to [hub]'s dispatcher. */
class SessionTask(@JvmField val session: Session, @JvmField val hub: EventHub)
