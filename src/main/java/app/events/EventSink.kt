package app.events

import app.playable.Playable
import app.playback8.Media3Rating
import app.playerstate.PlayerStateSource
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps the rating flow of the playable last shown, in [scope], for PlayableMetaLoader to reuse
 * while the same playable stays current.
 */
class EventSink(val scope: CoroutineScope) : PlayerStateSource {
    /** The job the current rating flow runs under; cancelled when the playable changes. */
    var job: Job? = null

    var playable: Playable? = null

    var deferred: Deferred<StateFlow<Media3Rating>>? = null

    /** The cause handed to [job] when another playable replaces this one. */
    val cancellation = CancellationException("playable changed")

    /**
     * Once the current rating job ends, its flow is dropped, so a later call loads a new one; a job
     * that has already been replaced by an active one leaves the new flow in place.
     */
    val completionHandler: CompletionHandler = {
        if (job?.isActive != true) {
            job = null
            playable = null
            deferred = null
        }
    }

    /** Stops the current rating flow and forgets its playable. */
    override fun reset() {
        job?.cancel(cancellation)
        job = null
        playable = null
        deferred = null
    }
}
