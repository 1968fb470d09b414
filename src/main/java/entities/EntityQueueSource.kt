package entities

import app.playable.Identifiable
import content.QueueSource

/** A queue started from [entity]. */
class EntityQueueSource(val entity: Identifiable?) : QueueSource
