/*
 * Takes a collector and reads the context's session holder, without emitting anything.
 */
package app.playback8

import kotlinx.coroutines.flow.FlowCollector

internal class ResultForwarder(private val context: PlayerContext) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        val sessionHolder = context.sessionHolder
    }
}
