package app.itemmeta

import app.keys.PlayableKey
import app.visitor2.PlayableVisitor
import cover.CoverMeta

/** A playable's cover, read by PlayableVisitor.coverMeta. */
val CoverMetaKey = PlayableKey<CoverMeta>(PlayableVisitor.coverMeta)
