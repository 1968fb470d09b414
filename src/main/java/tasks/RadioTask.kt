package tasks

import expiration.ExpirationPolicy

/** A load the FM-radio client runs ([kind]), its result kept as [expiration] says (AppModules(28)). */
class RadioTask(@JvmField val client: Any, @JvmField val kind: Int, @JvmField val expiration: ExpirationPolicy)
