package app.player5

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.upstream.Loader
import app.analytics.ErrorOrigin
import app.analytics.ErrorTarget
import app.analytics.NewTrack
import app.analytics.NewWantPlay
import app.analytics.RendererErrorEvent
import app.analytics.RepeatedTrack
import app.analytics.RepeatedWantPlay
import app.analytics.TrackSource
import app.analytics.metrics.TrackMetricsFactory
import app.analytics.target.ErrorTargets
import app.concurrent.AppDispatchers
import app.errors.events.PlaybackErrorEvents
import app.events.params.EventParams
import app.logging.Logger
import app.track.fetch.IoException as CanceledError
import app.track.fetch.SocketTimeoutException2 as ConnectTimeoutError
import app.track.fetch.UnknownNetworkException as ConnectionResetError
import app.errors.ParsingError as DnsError
import app.track.fetch.StorageException as FileException
import app.track.fetch.ResponseCodeException as HttpStatusError
import app.track.fetch.NetworkNotAllowedException as OfflineError
import app.errors.FormatError as ProtocolError
import app.track.fetch.ResponseCodeException2 as ReadTimeoutError
import app.errors.SourceError as RedirectError
import app.network.errors.RestrictedTrackError
import app.track.fetch.NotEnoughSpaceException as ServerError
import app.track.fetch.UnknownStorageException as TlsError
import app.network.errors.TrackNotFoundError
import app.track.fetch.ResponseBadException as UnexpectedResponseError
import app.network.util.PlaybackUtils
import app.playback.errors.AudioSinkPlaybackException
import app.playback.errors.AudioWritePlaybackException
import app.playback.errors.NetworkPlaybackException
import app.playback.errors.RendererPlaybackException
import app.playback.errors.RestrictedTrackPlaybackException
import app.playback.errors.TrackNotFoundPlaybackException
import app.playback.errors.UnauthorizedPlaybackException
import app.playback2.PlaybackThread
import app.playback2.StreamPlayable as WantPlayTrackData
import app.player5.SharedPlayerEventsAccumulator.Companion.toPlaybackError
import app.ui.compat.ComposeUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * One listener serves two owners. Type 0 requires a SharedPlayerEventsAccumulator as owner, and
 * any other type requires a PlayerSession; a mismatch fails with ClassCastException when the first
 * error arrives.
 */
@OptIn(DelicateCoroutinesApi::class)
public class ErrorListener(
    type: Int,
    private val owner: Any
) : Player.Listener {
    private val _type: Int = type

    /**
     * Work is moved into a coroutine because recovery and reporting may suspend; this callback
     * itself returns at once.
     */
    override fun onPlayerError(error: PlaybackException) {
        when (_type) {
            0 -> {
                val accumulator = owner as SharedPlayerEventsAccumulator
                (GlobalScope + PlaybackThread.mainContext()).launch {
                    // Everything below reads and writes player and accumulator state, so it must
                    // run on the playback main thread.
                    PlaybackThread.checkMainThread()
                    val recovery = accumulator.playbackRecovery
                    // A source error of the current track is first handed to the recovery
                    val recovered = run {
                        // Only ExoPlaybackException is offered to recovery; without a track id,
                        // from the media item URI or else from the current source, recovery is
                        // skipped.
                        if (error !is ExoPlaybackException) return@run false
                        val uri = recovery.player.currentMediaItem?.localConfiguration?.uri
                        val trackId = uri?.let { PlaybackUtils.parseTrackUri(it) }?.trackId
                            ?: recovery.sourceHolder.current.get()?.trackId()
                            ?: return@run false
                        val attempts = recovery.attempts
                        // The attempt counter belongs to one track, so a new track id resets it to
                        // 0.
                        if (recovery.lastTrackId != trackId) {
                            attempts.set(0)
                            recovery.lastTrackId = trackId
                        }
                        // Only TYPE_SOURCE errors are mapped; renderer and other errors never
                        // reach retry.
                        val sourceError = (if (error.type != ExoPlaybackException.TYPE_SOURCE) null else error)
                            ?.let { ComposeUtils.mapNetworkException(it.sourceException, uri.toString()) }
                        if (sourceError == null) {
                            false
                        } else if (attempts.get() >= 1) {
                            false
                        } else {
                            // Retry runs off the main thread; its boolean result alone decides
                            // whether the error is swallowed.
                            withContext(AppDispatchers.background) {
                                recovery.retry(sourceError, trackId)
                            }
                        }
                    }
                    // A recovered error is neither reported nor emitted on effectFlow.
                    if (recovered) return@launch

                    // A timeout anywhere in the cause chain is only logged, not sent to analytics,
                    // but it is still emitted below.
                    if (generateSequence(error.cause) { it.cause }.any { it is ExoTimeoutException }) {
                        Logger.log(7, "SharedPlayerEventsAccumulator", "timeout error", error)
                    } else {
                        val cause = error.cause
                        // toPlaybackError rethrows runtime exceptions it cannot wrap. The throw
                        // leaves this coroutine, so nothing after it, including the emit, runs.
                        var reported: PlaybackException = if (cause is RuntimeException) {
                            cause.toPlaybackError(error.errorCode).also {
                                Logger.log(7, "SharedPlayerEventsAccumulator", "onPlayerError unexpected error", cause)
                            }
                        } else {
                            error
                        }
                        // For this wrapper type the inner runtime cause replaces the report,
                        // keeping the error code chosen above.
                        if (cause is Loader.UnexpectedLoaderException) {
                            if (cause.cause is RuntimeException) {
                                reported = (cause.cause as RuntimeException).toPlaybackError(reported.errorCode)
                                Logger.log(7, "SharedPlayerEventsAccumulator", "onPlayerError unexpected error", cause)
                            }
                        }
                        val trackUrl = accumulator.player.currentMediaItem?.localConfiguration?.uri?.toString()
                        val sink = accumulator.analyticsSink
                        val currentSource = accumulator.currentSource
                        val currentStreamInfo = accumulator.currentStreamInfo
                        val sourceId = currentSource?.sourceId()
                        // A null source id leaves the previous lastSourceId in place.
                        if (sourceId != null) {
                            sink.lastSourceId = sourceId
                        }
                        val lastLaunch = sink.lastLaunch
                        // An error counts as repeated only when both ids are known and the last
                        // launch used the same source id.
                        val sameSource =
                            sourceId != null && lastLaunch != null && lastLaunch.source.sourceId() == sourceId
                        val isWantPlay = currentSource is WantPlayTrackData
                        // Target table: want-play sources give RepeatedWantPlay or NewWantPlay,
                        // carrying no track data. Other sources give RepeatedTrack or NewTrack,
                        // with the track id, stream info, metrics (when a source exists) and the
                        // media item URL.
                        val target: ErrorTarget = if (isWantPlay && sameSource) {
                            RepeatedWantPlay
                        } else if (isWantPlay) {
                            NewWantPlay
                        } else if (sameSource) {
                            val trackSource = TrackSource(currentSource?.trackId()?.value, currentStreamInfo)
                            val trackMetrics = if (currentSource != null) {
                                TrackMetricsFactory.create(sink.metricsContext, currentSource)
                            } else {
                                null
                            }
                            RepeatedTrack(trackSource, trackMetrics, trackUrl)
                        } else {
                            val trackSource = TrackSource(currentSource?.trackId()?.value, currentStreamInfo)
                            val trackMetrics = if (currentSource != null) {
                                TrackMetricsFactory.create(sink.metricsContext, currentSource)
                            } else {
                                null
                            }
                            NewTrack(trackSource, trackMetrics, trackUrl)
                        }
                        val reporter = sink.errorTracking.reporter
                        when (reported) {
                            is PlaybackException2 -> {
                                val exceptionName = when (reported) {
                                    is IllegalArgumentWrapper -> "IllegalArgumentException"
                                    is IllegalStateWrapper -> "IllegalStateException"
                                    is NullPointerWrapper -> "NullPointerException"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                reporter.report(
                                    target,
                                    PlaybackErrorEvents.internalError(
                                        ErrorTargets.trackSource(target),
                                        ErrorTargets.metrics(target),
                                        ErrorOrigin.Source,
                                        reported.details(),
                                        exceptionName,
                                        reported.javaClass.name
                                    )
                                )
                            }
                            is ExoPlaybackException -> {
                                // Only source and renderer errors are reported; other
                                // ExoPlaybackException types pass silently.
                                when (reported.type) {
                                    ExoPlaybackException.TYPE_SOURCE -> {
                                        val sourceException = reported.sourceException
                                        // File errors bypass reporter.report and are logged
                                        // straight as TRACK_ERROR_PREPARE2, with no URL and no
                                        // origin.
                                        if (sourceException is FileException) {
                                            val trackSource = ErrorTargets.trackSource(target)
                                            val trackMetrics = ErrorTargets.metrics(target)
                                            val networkError = ComposeUtils.mapNetworkException(sourceException, null)
                                            val logger = reporter.loggerProvider.logger.value
                                            val params = EventParams(1)
                                            PlaybackErrorEvents.sourceError(trackSource, trackMetrics, networkError, null)
                                                .writeTo(params)
                                            logger.log("TRACK_ERROR_PREPARE2", EventParams.build(params))
                                        } else {
                                            val failedException = reported.sourceException
                                            val trackSource = ErrorTargets.trackSource(target)
                                            val trackMetrics = ErrorTargets.metrics(target)
                                            // Want-play targets carry no URL, so the mapped
                                            // network error gets null.
                                            val url = when (target) {
                                                RepeatedWantPlay,
                                                NewWantPlay -> null
                                                is RepeatedTrack -> target.url
                                                is NewTrack -> target.url
                                                else -> throw NoWhenBranchMatchedException()
                                            }
                                            reporter.report(
                                                target,
                                                PlaybackErrorEvents.sourceError(
                                                    trackSource,
                                                    trackMetrics,
                                                    ComposeUtils.mapNetworkException(failedException, url),
                                                    ErrorOrigin.Source
                                                )
                                            )
                                        }
                                    }
                                    ExoPlaybackException.TYPE_RENDERER -> {
                                        val rendererError = reported.rendererException
                                        val rendererCause = rendererError.cause
                                        // IllegalStateException and IllegalArgumentException get
                                        // short names, a missing cause becomes "null", and any
                                        // other cause uses its fully qualified class name.
                                        val causeName = if (rendererCause is IllegalStateException) {
                                            "IllegalStateException"
                                        } else if (rendererCause is IllegalArgumentException) {
                                            "IllegalArgumentException"
                                        } else if (rendererCause == null) {
                                            "null"
                                        } else {
                                            rendererCause.javaClass.name
                                        }
                                        val trackSource = ErrorTargets.trackSource(target)
                                        val trackMetrics = ErrorTargets.metrics(target)
                                        val causeMessage = rendererCause?.message ?: "null"
                                        val exceptionName = rendererError.javaClass.name
                                        val trackId = trackSource?.trackId
                                        val qualityName = trackSource?.streamInfo?.quality?.name
                                        val bitrate = trackSource?.streamInfo?.bitrate
                                        val metricsId = trackMetrics?.id
                                        val message = rendererError.message ?: "null"
                                        val stackTrace = rendererError.stackTraceToString()
                                        reporter.report(
                                            target,
                                            RendererErrorEvent(
                                                exceptionName,
                                                trackId,
                                                qualityName,
                                                bitrate,
                                                metricsId,
                                                message,
                                                causeName,
                                                causeMessage,
                                                stackTrace
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {
                                // A plain PlaybackException is logged only, never reported.
                                Logger.log(7, null, "PlaybackException but not ExoPlaybackException error", reported)
                            }
                        }
                    }

                    // The error handed on to the flow; known failures are replaced by a source error
                    val recoveryCause: IOException? =
                        if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                            val url = accumulator.player.currentMediaItem?.localConfiguration?.uri?.toString()
                            val networkError = ComposeUtils.mapNetworkException(error.sourceException, url)
                            // This flag is passed into every wrapper built below.
                            val isFileError = networkError is FileException
                            when (networkError) {
                                is ConnectTimeoutError,
                                is ReadTimeoutError,
                                is DnsError,
                                is ConnectionResetError,
                                is TlsError,
                                is OfflineError,
                                is ServerError,
                                is ProtocolError,
                                is RedirectError,
                                is CanceledError,
                                is UnexpectedResponseError -> NetworkPlaybackException(networkError, isFileError)
                                is HttpStatusError -> if (networkError.code == 401) {
                                    UnauthorizedPlaybackException(isFileError)
                                } else {
                                    NetworkPlaybackException(networkError, isFileError)
                                }
                                is TrackNotFoundError -> TrackNotFoundPlaybackException(isFileError)
                                is RestrictedTrackError ->
                                    RestrictedTrackPlaybackException(isFileError, networkError.isRegionLocked)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_RENDERER) {
                            RendererPlaybackException()
                        } else if (error.cause is AudioSink.InitializationException) {
                            AudioSinkPlaybackException()
                        } else if (error.cause is AudioSink.WriteException) {
                            AudioWritePlaybackException()
                        } else {
                            null
                        }
                    // A replacement is always wrapped as a source error with
                    // ERROR_CODE_UNSPECIFIED; when there is none, the original error is emitted.
                    val recoveryError = recoveryCause?.let {
                        ExoPlaybackException.createForSource(it, PlaybackException.ERROR_CODE_UNSPECIFIED)
                    }
                    (GlobalScope + PlaybackThread.mainContext()).launch {
                        accumulator.effectFlow.emit(recoveryError ?: error)
                    }
                }
            }
            else -> {
                // Session owners get no reporting. Only a source error of a parsable track URI is
                // passed on, to onSourceError.
                if (error is ExoPlaybackException) {
                    val session = owner as PlayerSession
                    val uri = session.player.currentMediaItem?.localConfiguration?.uri
                    if (uri != null) {
                        val trackUri = PlaybackUtils.parseTrackUri(uri)
                        if (trackUri != null) {
                            val trackId = trackUri.trackId
                            val sourceException = (if (error.type != ExoPlaybackException.TYPE_SOURCE) null else error)
                                ?.sourceException
                            if (sourceException != null) {
                                // A fresh scope is created for each error, so the call is not
                                // cancelled with any owner lifecycle.
                                CoroutineScope(AppDispatchers.background).launch {
                                    session.onSourceError(trackId, sourceException)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
