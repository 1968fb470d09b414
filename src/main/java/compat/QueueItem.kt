package compat

/** An item of a legacy media session's queue, by the id of its media. */
class QueueItem(@JvmField val mediaId: String?)
