/*
 * Runs one of sixteen numbered actions, or a logging fallback, by switching on kind. Each branch
 * casts target and argument to the types that branch expects and then calls into them. The three
 * constructor values are fixed when the runnable is built, so one class can carry many unrelated
 * callbacks. A mismatch between kind and the real types of target or argument shows up only when
 * run executes, as a ClassCastException.
 */
package dispatch

import callback.Callback

import app.lambda.SwitchLambda

import com.google.android.exoplayer2.extractor.SeekMap as Timeline
import com.google.android.exoplayer2.extractor.SeekMap.Unseekable as UnknownDurationTimeline

import session.EventHub
import session.Session
import session.SessionTask

import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import io.appmetrica.analytics.impl.Dk
import io.appmetrica.analytics.impl.L0_2
import io.appmetrica.analytics.impl.S0_2
import io.appmetrica.analytics.impl.Uc_2
import io.appmetrica.analytics.impl.W_2
import io.appmetrica.analytics.impl.fr
import io.appmetrica.analytics.locationinternal.impl.c_2
import io.appmetrica.analytics.locationinternal.impl.o0_2
import io.appmetrica.analytics.modulesapi.internal.service.ModuleRemoteConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.util.concurrent.Exchanger

import source.MediaSourceHolder

import player.ExoVideoPlayer
import player.Listener
import player.TimeResult
import player.VideoPlayerSnapshotProvider

import events.EventSink

import app.tracking2.PlayerTracker
import app.tracking2.StalledState

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.res.ResourcesCompat

import ru.yandex.video.player.impl.tracking.event.EventDefault

import loader.UriLoader

import function.Producer

import app.logging.LogEntry

import filelog.LogWriter

/**
 * Marks a duration that is not known; it is compared against the new timeline's durationUs and
 * used as the duration of the replacement unseekable map.
 */
private const val TIME_UNSET = -9223372036854775807L

class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : Runnable {
    override fun run() {
        // Kinds 0 to 15 each select their own branch; every other value, including negatives,
        // falls through to the log-writing branch.
        when (kind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)

            1 -> {
                val eventHub = target as EventHub
                val session = argument as Session
                val task = SessionTask(session, eventHub)
                eventHub.dispatcher.dispatch(task)
            }

            2 -> o0_2.a(target as o0_2, argument as c_2)

            3 -> o0_2.a(target as o0_2, argument as ModuleRemoteConfig)

            4 -> {
                val exoVideoPlayer = target as ExoVideoPlayer
                val listener = argument as Listener
                // The position is read synchronously through playbackHandler and cast to
                // TimeResult; that one result feeds both the wrapper's stored position and the
                // final Callback.
                val readPositionResult = exoVideoPlayer.playbackHandler.execute(VideoPlayerSnapshotProvider(exoVideoPlayer, 1)) as TimeResult

                exoVideoPlayer.exoPlayerWrapper.position = readPositionResult.position
                // Only when a renderers fallback exists is a SwitchLambda queued on the looper's
                // handler, wrapped by fr, rather than run inline.
                if (exoVideoPlayer.hasRenderersFallback) {
                    val switchLambda = SwitchLambda(listener, 25, exoVideoPlayer)
                    val looperHandler = exoVideoPlayer.looperHandler
                    looperHandler.handler.post(fr(looperHandler, switchLambda))
                }
                exoVideoPlayer.playbackHandler.execute(Callback(readPositionResult, exoVideoPlayer, listener, 3))
            }

            5 -> Dk.a(target as Dk, argument as RtmConfig)

            6 -> Dk.a(target as Dk, argument as RtmClientEvent)

            7 -> Dk.a(target as Dk, argument as RtmErrorEvent)

            8 -> L0_2.a(target as L0_2, argument as Context)

            9 -> S0_2.a(target as S0_2, argument as PluginErrorDetails)

            10 -> Uc_2.a(target as Uc_2, argument as W_2)

            11 -> {
                val mediaSourceHolder = target as MediaSourceHolder
                val newTimeline = argument as Timeline
                val oldTimeline = mediaSourceHolder.sourceInfo
                // A holder with no sourceInfo takes the incoming timeline; once sourceInfo is set,
                // the timeline is replaced by an unseekable map whose duration is TIME_UNSET.
                mediaSourceHolder.timeline = if (oldTimeline == null) newTimeline else UnknownDurationTimeline(TIME_UNSET)
                mediaSourceHolder.duration = newTimeline.durationUs
                // Duration counts as unknown only when the holder is not fixedLength and the new
                // duration equals TIME_UNSET; fixedLength false with durationUs TIME_UNSET gives
                // true and mode 7, while fixedLength true gives false and mode 1 for any duration.
                mediaSourceHolder.unknownDuration = !mediaSourceHolder.fixedLength && newTimeline.durationUs == TIME_UNSET
                mediaSourceHolder.mode = if (mediaSourceHolder.unknownDuration) 7 else 1
                mediaSourceHolder.listener.onTimelineChanged(mediaSourceHolder.duration, newTimeline.isSeekable(), mediaSourceHolder.unknownDuration)
                // Preparation is finished only while prepared is false, so later timeline updates
                // skip it, and the listener has already been told of the first timeline.
                if (!mediaSourceHolder.prepared) {
                    mediaSourceHolder.finishPreparation()
                }
            }

            12 -> (target as EventSink).sendSync(argument as EventDefault)

            13 -> {
                val playerTracker = target as PlayerTracker
                val stalledState = argument as StalledState
                // The current state is read when run executes, not when the runnable was built,
                // and is reported together with the stalled state passed in.
                val currentState = playerTracker.stateSupplier.currentState()
                playerTracker.reporter.report(currentState, stalledState)
            }

            14 -> {
                val uriLoader = target as UriLoader
                // The loading flag is cleared before load is called, so load starts with it false.
                uriLoader.loading = false
                uriLoader.load(argument as Uri)
            }

            15 -> {
                val value = (argument as Producer).invoke()
                (target as Exchanger<Any?>).exchange(value)
            }

            else -> {
                // The entry's result is cast to String, so a non-String result throws
                // ClassCastException before anything is written.
                val logEntry = (argument as LogEntry).invoke() as String
                (target as LogWriter).write(logEntry)
            }
        }
    }
}
