package tracking

/** Where the player screens hand their taps: the queue interactions of the playback core. */
typealias InteractionTracker = starter.QueueInteractions
