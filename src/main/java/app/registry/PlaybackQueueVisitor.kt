package app.registry

import player.queue.PlayerQueueStateProvider

/** The queue visitor the decoders hand a queue to: a [Sink], written with the FM radio queue. */
typealias PlaybackQueueVisitor = Sink

/** The FM radio branch of the visit; its result is dropped, as [Sink.write] gives none. */
fun Sink.visitFmRadio(queue: PlayerQueueStateProvider): Any? = write(queue)
