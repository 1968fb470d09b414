/*
 * Combines a boundary finder built on two abstract neighbor lookups with companion helpers:
 * Compose wrappers for lazy lists, string lookup, drawing and grey skeleton placeholders; parsing
 * of demoplayer track URIs into fetch parameters; running work on a Handler's thread and blocking
 * for its result; registering factories and initializers by type; and starting coroutines that
 * report start-up failures to their completion. The four boundary methods call only getPrevious
 * and getNext and treat -1 as no boundary. The companion helpers share no state, and the
 * Composable ones have to run inside a composition.
 */
package app.network.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.audio.LoudnessNormalizationData
import app.di.FactoryHolder
import app.di.InitializerHolder
import app.track.model.AudioResourceType as PreviewType
import app.track.model.TrackId
import app.media4.Attributes
import app.tasks.BlockingRunnable
import app.tasks.ResultCallable
import app.track.fetch.TrackFetchParams
import app.ui.compat.ComposeUtils
import app.text.segment.BoundaryFinder
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.runBlocking
import java.io.InterruptedIOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Subclasses supply getPrevious and getNext; the boundary overrides pass -1 from either lookup
 * through as no boundary.
 */
abstract class PlaybackUtils : BoundaryFinder {

    abstract fun getPrevious(i: Int): Int

    abstract fun getNext(i: Int): Int


    /**
     * The start boundary before a position comes from getNext and the end boundary after it from
     * getPrevious, so each lookup is mapped onto the opposite direction.
     */
    override fun previousStartBoundary(bpm: Int): Int {
        return getNext(bpm)
    }

    override fun nextEndBoundary(bpm: Int): Int {
        return getPrevious(bpm)
    }

    /**
     * Needs two steps back: the previous position is returned only when it has a previous one
     * itself; e.g. getPrevious(10)=7 and getPrevious(7)=-1 give -1.
     */
    override fun nextStartBoundary(bpm: Int): Int {
        val prev = getPrevious(bpm)
        if (prev == -1) return -1
        if (getPrevious(prev) == -1) return -1
        return prev
    }

    /**
     * Same rule with getNext: getNext(3)=5 and getNext(5)=8 give 5, but getNext(5)=-1 gives -1.
     */
    override fun previousEndBoundary(bpm: Int): Int {
        val next = getNext(bpm)
        return if (next == -1) -1 else if (getNext(next) == -1) -1 else next
    }

    companion object {
        @Composable
        fun contentPanel(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Every argument goes to LazyColumn unchanged; the defaults give a forward, top- and
            // start-aligned list that the user can scroll.
            LazyColumn(
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }

        @Composable
        @ReadOnlyComposable
        fun stringResource(res: Int): String {
            // Reading the configuration re-runs the lookup when the configuration changes.
            LocalConfiguration.current
            val context = LocalContext.current
            return context.resources.getString(res) }


    /**
     * The Spacer has no size of its own, so modifier must give it one for the drawing to be
     * visible.
     */
    @Composable
        fun drawContent(modifier: Modifier, content: DrawScope.() -> Unit) { Spacer(modifier.drawBehind(content)) }

        /** The player row's loading skeleton: [content] in a box of [modifier] (the full width when none is given). */
        @Composable
        fun drawContent(modifier: Modifier?, content: @Composable () -> Unit) {
            androidx.compose.foundation.layout.Box(modifier ?: Modifier.fillMaxWidth()) { content() }
        }

        /** A skeleton's placeholder for an image: a plain grey box. */
        @Composable
        fun placeholderBox(modifier: Modifier) {
            Spacer(modifier.background(androidx.compose.ui.graphics.Color.LightGray))
        }

        /** A skeleton's placeholder for a line of text in [style]: a grey bar of its line height. */
        @Composable
        fun placeholderText(modifier: Modifier, style: androidx.compose.ui.text.TextStyle) {
            // Converts the style's line height from sp to dp at the current density, so the bar is
            // as tall as one text line.
            val height = with(androidx.compose.ui.platform.LocalDensity.current) { style.lineHeight.toDp() }
            Spacer(modifier.height(height).background(androidx.compose.ui.graphics.Color.LightGray))
        }

        fun areEqual(n: Int, n1: Int): Boolean {
            return n == n1
        }

        fun parseTrackUri(uri: Uri): TrackFetchParams? {
            if (uri.scheme != "demoplayer") return null
            if (uri.host != "track") return null
            if (uri.pathSegments.size != 1) return null

            // Unknown preview types fall back to TRACK.
            val previewType = uri.getQueryParameter("previewType")?.let { value ->
                if (PreviewType.entries.map { it.toString() }.contains(value)) {
                    PreviewType.valueOf(value)
                } else {
                    PreviewType.TRACK
                }
            } ?: PreviewType.TRACK
            // Only the exact string "true" turns normalization on; anything else, a missing value
            // included, gives false.
            val normalize = when (uri.getQueryParameter("normalize")) {
                "true" -> true
                "false" -> false
                else -> false
            }

            // A missing or non-numeric value gives a zero duration; numbers are read as
            // milliseconds.
            val crossfadeTime = uri.getQueryParameter("crossfadeTime")?.toLongOrNull()?.toDuration(DurationUnit.MILLISECONDS)
                ?: 0.toDuration(DurationUnit.MILLISECONDS)
            val waitCrossfadeTime = uri.getQueryParameter("waitCrossfadeTime")?.toLongOrNull()?.toDuration(DurationUnit.MILLISECONDS)
                ?: 0.toDuration(DurationUnit.MILLISECONDS)

            val truePeakDb = uri.getQueryParameter("truePeakDb")?.toFloatOrNull()
            val integratedLoudnessDb = uri.getQueryParameter("integratedLoudnessDb")?.toFloatOrNull()

            // Loudness data is built only when both values parse as floats; one value on its own
            // is dropped.
            val loudnessNormalizationData = if (truePeakDb != null && integratedLoudnessDb != null) {
                LoudnessNormalizationData(integratedLoudnessDb = integratedLoudnessDb, truePeakDb = truePeakDb)
            } else {
                null
            }

            val playableId = uri.getQueryParameter("playableId")

            return TrackFetchParams(
                trackId = TrackId(uri.pathSegments[0]),
                previewType = previewType,
                crossfadeTime = crossfadeTime,
                waitCrossfadeTime = waitCrossfadeTime,
                normalize = normalize,
                loudnessNormalizationData = loudnessNormalizationData,
                playableId = playableId
            )
        }
        /**
         * On the handler's own thread the block runs directly, since posting there and then
         * waiting would block the looper that has to run the task.
         */
        inline fun <T> postAndWait(handler: Handler, block: ResultCallable<T>): T {
            if (handler.looper == Looper.myLooper()) {
                return block.run()
            }

            // The handler's monitor must be held to wait on it; the loop checks isDone again after
            // every wakeup, so spurious wakeups and interrupts just lead to another wait.
            synchronized(handler) {
                val task = BlockingRunnable(handler, block)
                handler.post(task)
                // Interrupts are ignored; waiting continues until the task has run.
                while (!task.isDone) {
                    try {
                        (handler as Object).wait()
                    } catch (e: InterruptedException) {
                    }
                }

                // The !! throws NullPointerException if the task finished with a null result.
                return task.result!!
            }
        }

        /**
         * Stores the factory under type inside a FactoryHolder; the lambda is noinline because it
         * is kept after the call returns.
         */
        public inline fun registerFactory(container: Attributes, type: KClass<*>, noinline factory: () -> Any) {
            container.factories[type] = FactoryHolder(factory)
        }

        /**
         * Same pattern as registerFactory, but the lambda goes to the initializers under type,
         * inside an InitializerHolder.
         */
        public inline fun registerInitializer(container: Attributes, type: KClass<*>, noinline factory: () -> Any) {
            container.initializers[type] = InitializerHolder(factory)
        }

        /**
         * Blocks the calling thread until block completes and returns its value; an interrupt
         * while waiting is rethrown as InterruptedIOException without the original exception as
         * its cause.
         */
        inline fun runBlockingSafe(noinline block: suspend CoroutineScope.() -> Any?): Any? {
            return try {

                runBlocking(EmptyCoroutineContext, block)

            } catch (e: InterruptedException) {
                throw InterruptedIOException()
            }
        }

        @Composable
        fun rememberAnimatedColor(enabled: Boolean): State<Color> {
            // The enabled color comes from a pair of color resources; when disabled the target is
            // transparent, and every change is animated over 200 ms with FastOutSlowInEasing.
            var color = ComposeUtils.colorFor(2131099683, 2131099684)
            if (!enabled) {
                color = Color.Transparent
            }
            return animateColorAsState(color, tween(200, easing = FastOutSlowInEasing), label = "ColorAnimation")
        }

        @OptIn(InternalCoroutinesApi::class)
        inline fun runSuspendingOrFail(continuation: Continuation<Unit>, completion: AbstractCoroutine<*>) {
            try {
                continuation.intercepted().resumeCancellableWith(Result.success(Unit))
            } catch (t: Throwable) {
                // Report the failure to the completion before rethrowing.
                completion.resumeWith(Result.failure(t))
                throw t
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        inline fun <T> startCoroutine(
            noinline block: suspend AbstractCoroutine<T>.() -> T,
            receiver: AbstractCoroutine<T>,
            completion: AbstractCoroutine<T>
        ) {
            // Creates the coroutine with receiver as its this and completion as the object resumed
            // with its result, then dispatches its first step through the interceptor; failures on
            // start are handled as in runSuspendingOrFail.
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (t: Throwable) {
                completion.resumeWith(Result.failure(t))
                throw t
            }
        }

    }
}
