/*
 * Wires the player state pipelines of a StoreHolder and starts them on the holder's coroutine
 * scope. Queue, playback and progress flows are combined into a token flow enriched by cover
 * loading. That flow is merged with position, buffer and state-event updates and mapped into
 * player snapshots for ScreenStateEmitter mode 0. The holder's playable state goes to
 * ScreenStateEmitter mode 1, and store events go to ScreenEventCollector.
 */
package screen.flow

import Ud.F_2
import kotlinx.coroutines.flow.distinctUntilChanged
import app.coroutine.launchIn as launchCollect
import app.events.EventSink
import app.flowops.CombineTransforms
import app.metadata.SourceMetadataCollector
import playback2.KeyboardController
import app.cover.CoverMetaCache as PlaybackMapper
import app.playback8.CoverLoader
import app.playback8.ResultForwarder
import app.playerstate.PlayerStateMapper
import app.playerstate.PlayerStateSource
import app.stateevents.StateEventTransforms
import app.stations.search.WrappedFlow
import app.transform.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ScreenStateObserver(
    @JvmField val scope: StoreHolder,
){
    suspend fun CoroutineScope.observe() {
        val deps = scope.playerStateDeps
        val screenScope = scope.coroutineScope

        val sourceMetadata = SourceMetadataCollector()
        sourceMetadata.ratingSource = deps.ratingSource
        sourceMetadata.queueSource = deps.queueSource
        // Two controllers share the screen scope: this one is given the source metadata collector,
        // and the one below gets the queue and player metadata sources.
        val screenStateController = KeyboardController(screenScope, arrayOf<PlayerStateSource>(sourceMetadata))

        val queueSourceProvider = deps.stateSourceInfoProvider

        val queueMetadata =
            PlaybackMapper(queueSourceProvider.queueSource)
        val playerMetadata =
            EventSink(screenScope)
        val sessionController =
            KeyboardController(screenScope, arrayOf<PlayerStateSource>(queueMetadata, playerMetadata))

        val progressUpdates = CombineTransforms(3, null, 1)
        val playbackState = combine(
            queueSourceProvider.playbackRepository,
            queueSourceProvider.eventFlow,
            progressUpdates
        )
        val navEventForward1 = ResultForwarder(queueSourceProvider)
        val coverSource = CoverLoader(
            sessionController,
            queueSourceProvider,
            queueMetadata,
            playerMetadata
        )
        // transformLatest cancels cover loading for an old playback state as soon as a new one
        // arrives; buffer(0) keeps no values queued between stages.
        val tokenFlow = WrappedFlow(
            navEventForward1,
            2,
            playbackState
        ).transformLatest(coverSource).buffer(0)

        val playerState = deps.playerState
        val stateEvents = deps.stateEvents.updates.transformLatest(StateEventTransforms(3, null, 0))
        val combinedState = PlayerStateMapper(screenStateController, deps, sourceMetadata)
        val flows = arrayOf(
            tokenFlow,
            playerState.positionUpdates,
            playerState.bufferUpdates,
            stateEvents
        )
        // buffer(-1) conflates, so if the emitter falls behind it sees only the latest snapshot.
        launchCollect(WrappedFlow(flows, combinedState).buffer(-1), screenScope, ScreenStateEmitter(scope, 0))

        val playableState = scope.playbackStateOwner.state
        val playableFlow = F_2(playableState, 6)
        // distinctUntilChanged stops equal consecutive values from reaching onPlayableChanged
        // again.
        launchCollect(TransformedFlow(9, playableFlow).distinctUntilChanged(), screenScope, ScreenStateEmitter(scope, 1))

        val events = scope.playerStateStore.events
        // Events are collected in their own coroutine on the holder's scope.
        screenScope.launch {
            with(ScreenEventCollector(events, scope)) { collectEvents() }
        }
    }
}
