package restore

import session.RestoreSession

/** The restore's callback over its [session]. */
class RestoreCallback(@JvmField val session: RestoreSession)
