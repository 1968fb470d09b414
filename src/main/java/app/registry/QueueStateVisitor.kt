package app.registry

import player.queue.FmRadioQueueState
import wave.WaveQueueState

/** A visit of the queue states the playback registry tells apart: an FM radio queue's or a wave queue's. */
interface QueueStateVisitor<T> {
    fun fromItem(queueState: FmRadioQueueState): T

    fun fromWaveItem(queueState: WaveQueueState): T
}
