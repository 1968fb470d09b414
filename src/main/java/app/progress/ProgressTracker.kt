package app.progress

import app.playable.ProgressWithGenericDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import playback4.ProgressSourceData
import playback4.collectProgress

/**
 * Follows the playback progress of its [owner], the player's state owner: a progress for each
 * source, and one every [period] ms while the player buffers or plays it.
 */
class ProgressTracker(@JvmField val owner: Any?, @JvmField val period: Long = 1000L) {

    /** The progress of the sources [source] gives, each one's replacing the one's before. */
    fun progress(source: Flow<ProgressSourceData>): Flow<ProgressWithGenericDuration?> =
        channelFlow { collectProgress(source, this@ProgressTracker, FlowCollector { send(it) }) }
}
