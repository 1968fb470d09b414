/*
 * Builds the playback state stream for each queue state. A state that is not ready resets the
 * keyboard controller and emits the empty state. A Ready state combines the playable's cover
 * metadata with its rating. The cover flow is stored on the cover cache and the rating deferred on
 * the event sink, each keyed by playable, so repeated states for the same playable reuse them. A
 * different playable cancels the old rating job.
 */
package app.playback8

import app.artwork.CoverMeta
import app.cover.CoverMetaCache
import app.events.EventSink
import app.features.PlayableFeature
import playback2.KeyboardController
import app.metadata.CachedMediaMetadata
import app.visitor2.PlayableVisitor
import app.playable.NotPlayable
import app.playable.PreparingQueueState
import app.playable.QueueState
import app.playable.Ready
import app.rating.LikeState
import app.registry.VisitorCodecs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.job
import kotlinx.coroutines.plus

class PlayableMetaLoader(
    private val handle: KeyboardController,
    private val metaSource: CoverMetaCache,
    private val eventSink: EventSink,
) : suspend (FlowCollector<PlaybackState2>, QueueState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PlaybackState2>, queueState: QueueState) {
        val states: Flow<PlaybackState2>
        when (queueState) {
            NotPlayable, is PreparingQueueState -> {
                handle.reset()
                states = PlayerContext.defaultRating
            }

            is Ready -> {
                val playback = queueState.queueState
                val playable = playback.playable()
                val meta = metaSource

                // Resolves the playable's cover key and returns the metadata flow from the item
                // metadata cache.
                fun loadCover(): Flow<CachedMediaMetadata> {
                    val coverMeta = VisitorCodecs.resolve(playable, PlayableVisitor.coverMeta) as CoverMeta
                    return meta.itemMetaSource.cache.get(coverMeta).metadataFlow
                }

                // Playables are compared with equals, and on a match a missing stored flow still
                // falls back to a fresh load.
                val coverF: Flow<CachedMediaMetadata> = if (meta.playable != playable) {
                    // Cache miss, load new cover
                    loadCover()
                } else {
                    // Cache hit
                    meta.coverFlow ?: loadCover()
                }
                // Stored after the choice, so the next Ready state for the same playable takes the
                // hit branch.
                meta.coverFlow = coverF
                meta.playable = playable

                // The rating state lives under a child job of the sink's scope, cancelled when the playable changes
                fun loadRating(): Deferred<StateFlow<Media3Rating>> =
                    eventSink.scope.async(start = CoroutineStart.UNDISPATCHED) {
                        // The job is a child of the sink scope's job, so cancelling the scope also
                        // ends the rating state, and the completion handler runs however the job
                        // ends.
                        val job = Job(eventSink.scope.coroutineContext.job)
                        eventSink.job = job
                        job.invokeOnCompletion(eventSink.completionHandler)
                        val likeSupport = VisitorCodecs.resolve(playable, PlayableFeature.LIKE_SUPPORT) as Boolean
                        val dislikeSupport =
                            VisitorCodecs.resolve(playable, PlayableFeature.DISLIKE_SUPPORT) as Boolean
                        // The rating always starts from NEUTRAL, and the StateFlow lives in scope
                        // plus job until that job is cancelled.
                        RatingFlow(flowOf(LikeState.NEUTRAL), likeSupport, dislikeSupport)
                            .stateIn(eventSink.scope + job)
                    }

                // For the same playable, the stored deferred is reused, or created if none is
                // stored. For a different playable, the previous rating job is cancelled with the
                // sink's cancellation cause before a new one is loaded.
                val eventState: Deferred<StateFlow<Media3Rating>> = if (eventSink.playable == playable) {
                    eventSink.deferred ?: loadRating()
                } else {
                    // Cache miss
                    eventSink.job?.cancel(eventSink.cancellation)

                    eventSink.playable = playable
                    loadRating()
                }.also {
                    // Both branches record the deferred and the playable, so the next call can
                    // detect a hit.
                    eventSink.deferred = it
                    eventSink.playable = playable
                }

                // Suspends until stateIn has received the first rating value.
                val ratingFlow = eventState.await()
                // Emits once cover and rating have both produced a value, and again whenever
                // either changes.
                states = combine(coverF, ratingFlow, PlaybackStateCombiner(playback, queueState))
            }

            else -> throw NoWhenBranchMatchedException()
        }
        collector.emitAll(states)
    }
}
