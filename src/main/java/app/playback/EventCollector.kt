/*
 * Routes the values of one flow according to the kind given at construction. Kind 0 casts each
 * value to a PlaybackEvent and reports it on the adapter's secondary scope. Any other kind treats
 * the value as a playback exception and picks a recovery step from its cause: a restart through
 * the handler's stopper, a posted ActionHandler task, advancing to the next queue entry, or
 * handler.recover(). The handler is the adapter's errorHandler cast to PlaybackOwner, so every
 * error emission depends on that cast holding.
 */
package app.playback

import androidx.media3.common.PlaybackException as k0_2
import app.dispatch2.BaseNetworkError
import app.dispatch2.ConnectTimeoutError
import app.dispatch2.DnsError
import app.dispatch2.NetworkFailure
import app.dispatch2.OfflineError
import app.dispatch2.ResetError
import app.dispatch2.ServerError
import app.dispatch2.TlsError
import app.dispatch2.WrappedError
import app.failures.TransientError
import app.intentions.RemoveCurrentIntentionalMarker
import app.live.LiveWindowRestart
import app.logging.log
import app.playable.PlaybackEvent
import app.queuestate.isPlayingWhenReady
import app.playerstate.valueStateOrNull
import app.registry.ProviderRegistry
import app.threading.postTask
import app.visitors.DecoratingValueSetter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import playback.action.ActionHandler
import playback.action.PlaybackOwner
import playback.action.playNextCoroutine

/**
 * Collects playback events (kind 0) and player errors (any other kind) for the adapter.
 */
class EventCollector(private val adapter: ExoPlayerAdapter, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { 
                val event = value as PlaybackEvent
                // UNDISPATCHED starts reportEvent in the emitting thread up to its first
                // suspension, so each event's reporting begins before emit returns and the next
                // value is taken.
                adapter.secondaryScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    reportEvent(adapter, event)
                }
            }
            else -> { 
                // A value of any other type makes this cast throw inside the collector.
                val error = value as k0_2
                val handler = adapter.errorHandler as PlaybackOwner
                val playable = adapter.playingState.playable
                val cause = error.cause
                val isNetworkFailure = cause is NetworkFailure
                val player = handler.provider
                val stopper = handler.stopper

                // Only retryable NetworkFailure causes take this branch; every other cause,
                // including a null one, goes to the matching below.
                if (isNetworkFailure && cause is NetworkFailure && cause.retryable) {
                    val currentTrack = playable.currentTrack
                    // With no current track, or a track without an id, a retryable failure is
                    // dropped without logging or recovery.
                    if (currentTrack != null && currentTrack.id != null) {
                        log(6, "SharedPlayerErrorHandler", "prepare error", cause)
                        when (cause) {
                            is ServerError -> {
                                // A non-secure ServerError falls through to the recover check
                                // after this when.
                                if (cause.secure) {
                                    stopper.restart()
                                    postTask(ActionHandler(handler, 1))
                                    // Returning here skips the recover check that follows the
                                    // when.
                                    return
                                }
                            }
                            is OfflineError -> {
                                // The action is posted before the queue check, so it runs whether
                                // or not the next entry is played.
                                postTask(ActionHandler(handler, 0))
                                val currentState = player.stateFlow.value
                                val queueState = valueStateOrNull(currentState)?.queueState
                                if (queueState != null) {
                                    val decorated = DecoratingValueSetter(RemoveCurrentIntentionalMarker())
                                    // A null result from accept counts as not accepted, which
                                    // leads to a restart instead.
                                    if (ProviderRegistry.accept(queueState, decorated) == true) {
                                        handler.scope.launch { handler.playNextCoroutine() }
                                        return
                                    }
                                }
                                stopper.restart()
                                return
                            }
                            is ConnectTimeoutError -> {
                                stopper.restart()
                                return
                            }
                            is WrappedError -> {
                            }
                        }

                        // This is reached for non-secure ServerError, WrappedError and any
                        // retryable NetworkFailure not matched above, and recovers only when the
                        // player would play once ready.
                        val currentState2 = player.stateFlow.value
                        if (currentState2.isPlayingWhenReady) {
                            handler.recover()
                        }
                    }
                } else {
                    // BaseNetworkError subtypes not listed here are ignored.
                    when (cause as? BaseNetworkError) {
                        is DnsError -> {
                            log(3, "SharedPlayerErrorHandler", "behind live window playback error (expected)", null)
                            val currentState = player.stateFlow.value
                            val queueState = valueStateOrNull(currentState)?.queueState
                            if (queueState != null) {
                                // The result of accept is ignored, so nothing here depends on
                                // whether the restart was applied.
                                val decorated2 = DecoratingValueSetter(LiveWindowRestart(handler.restartSource, handler.restartOptions))
                                ProviderRegistry.accept(queueState, decorated2)
                            }
                        }
                        is ResetError -> {
                            // ResetError is only logged; no restart or recovery follows.
                            log(3, "SharedPlayerErrorHandler", "unrecognized input format exception", null)
                        }
                        is TlsError -> {
                            log(6, "SharedPlayerErrorHandler", "playback renderer error", error)
                            stopper.restart()
                        }
                        // This branch covers a null cause and any cause that is not a
                        // BaseNetworkError.
                        null -> {
                            log(6, "SharedPlayerErrorHandler", "playback error", error)
                            // Walk the cause chain, starting with the cause itself
                            val transient = generateSequence(cause) { it.cause }
                                .any { it is TransientError }
                            // A cause that wraps a TransientError at any depth restarts; a null
                            // cause gives an empty sequence and therefore calls recover().
                            if (transient) {
                                stopper.restart()
                            } else {
                                handler.recover()
                            }
                        }
                    }
                }
            }
        }
    }
}
