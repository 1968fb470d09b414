/*
 * Visits queue states that callers expect to have been handled already, reacting according to the
 * mutable kind field. Because kind is a public field, callers can change the behaviour between
 * visits.
 */
package playback2

import app.cache.UnknownBuildTypeException
import app.registry.QueueStateVisitor
import logging.Logger
import player.queue.FmRadioQueueState
import wave.WaveQueueState

internal class QueueStateHandler : QueueStateVisitor<Any?> {

    // 0 reports both states as unexpected; any other value ignores FM radio states and rejects wave states.
    @JvmField
    var kind: Int = 0

    override fun fromItem(queueState: FmRadioQueueState): Any? {
        return when (kind) {
            0 -> {
                // Logs an error tagged PlayAudio2:PlaybackUtils and returns null instead of
                // throwing, so the caller continues.
                Logger.reportError(
                    "This should not happen. FmRadioQueueState should have already been processed earlier",
                    "PlayAudio2:".plus("PlaybackUtils")
                )
                null
            }
            else -> null
        }
    }

    override fun fromWaveItem(queueState: WaveQueueState): Any? {
        return when (kind) {
            0 -> {
                Logger.reportError(
                    "This should not happen. WaveQueueState should have already been processed earlier",
                    "PlayAudio2:".plus("PlaybackUtils")
                )
                null
            }
            else -> throw UnknownBuildTypeException(0)
        }
    }
}
