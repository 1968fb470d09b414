package core.model

/** What holds a [TrackItem]. */
interface ItemParent
