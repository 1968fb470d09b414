package app.properties

import app.keys.PlayableKey
import app.keys.QueueKey
import app.playable.Playable
import app.playable.PlaybackSnapshot
import app.registry.VisitorCodecs

/** The snapshot's queue value under [key]. */
fun <T> PlaybackSnapshot.property(key: QueueKey<T>): T = key.read(this)

/** The playable's value under [key]. */
@Suppress("UNCHECKED_CAST")
fun <T> Playable.attribute(key: PlayableKey<T>): T = VisitorCodecs.resolve(this, key.converter) as T
