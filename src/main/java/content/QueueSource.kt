package content

/** Where a snapshot's queue was started from: an entity ([entities.EntityQueueSource]) or nothing. */
interface QueueSource

/** A queue started from no entity. */
object EmptyQueueSource : QueueSource
