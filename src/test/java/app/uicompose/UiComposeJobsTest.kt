/*
 * Checks helpers behind the Compose UI outside any real composition. These are a lifecycle-bound
 * flow collector, a bitmap painter, a toggle animation, an image data mapper, a motion spec
 * reader, a station colour scheme and a display size provider. Coroutine helpers run on the main
 * dispatcher or in runBlocking and are advanced by idling Robolectric's main looper or by a fake
 * frame clock. That way each step is driven by the test, not by real time. Native graphics mode
 * lets bitmaps be drawn and their pixels read back.
 */
package app.uicompose

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.lifecycle.compose.RepeatOnLifecycleCoroutine
import animation.MotionSpec
import animation.MotionTiming
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import org.robolectric.RuntimeEnvironment
import app.animation.ToggleAnimation
import app.image.UriMapper
import app.painter.BitmapPainter
import androidx.compose.ui.graphics.Color
import station.ui.StationColorScheme
import coil.request.Options
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiComposeJobsTest {

    @After
    fun idleMainLooper() {
        // State written outside a composition queues Compose's apply notifications on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Stands in for the scope that produceState gives its producer. The value delegates to a
     * snapshot state, so the test reads whatever the collector last wrote. awaitDispose suspends
     * until cancellation and then runs its callback.
     */
    private class Producer(override val coroutineContext: CoroutineContext) :
        ProduceStateScope<Any?>, MutableState<Any?> by mutableStateOf(null) {
        override suspend fun awaitDispose(onDispose: () -> Unit): Nothing =
            try { awaitCancellation() } finally { onDispose() }
    }

    /**
     * Runs everything queued on the main looper, which is where Dispatchers.Main resumes
     * coroutines under Robolectric.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drives one collector through a lifecycle and checks each value it writes; context is the
     * extra coroutine context handed to the collector, and the test runs this once with an empty
     * context and once with Unconfined.
     */
    private fun collectCheck(context: CoroutineContext) {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // Starts at CREATED, below the STARTED minimum, so nothing may be collected before the
        // first move up.
        owner.registry.currentState = Lifecycle.State.CREATED
        val source = MutableStateFlow<Any?>("a")
        val producer = Producer(Dispatchers.Main)
        // GlobalScope keeps the job independent of the test; it has to end on its own once the
        // lifecycle is destroyed, which the last assertion checks.
        val job = GlobalScope.launch(Dispatchers.Main) {
            RepeatOnLifecycleCoroutine(owner.lifecycle, Lifecycle.State.STARTED, context, source)
                .invoke(producer)
        }
        idle()
        // Still null: the lifecycle has not reached STARTED yet.
        assertEquals(null, producer.value)
        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals("a", producer.value)
        source.value = "b"
        idle()
        assertEquals("b", producer.value)
        // Below STARTED collection stops, and resumes with the latest value.
        owner.registry.currentState = Lifecycle.State.CREATED
        idle()
        source.value = "c"
        idle()
        // c was emitted while below STARTED, so the value stays b; back at STARTED the state flow
        // hands over its latest value, c.
        assertEquals("b", producer.value)
        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals("c", producer.value)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        idle()
        // DESTROYED ends the collector, so the launched job completes instead of suspending
        // forever.
        assertTrue(job.isCompleted)
    }

    @Test
    fun flowIsCollectedIntoStateWhileLifecycleIsStarted() {
        collectCheck(EmptyCoroutineContext)
        collectCheck(Dispatchers.Unconfined)
    }

    @Test
    fun initializedMinStateIsRefusedAndDestroyedLifecycleEndsAtOnce() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val producer = Producer(Dispatchers.Main)
        val flow = MutableStateFlow<Any?>("x")
        // INITIALIZED as minimum state is rejected with IllegalArgumentException, which
        // runCatching captures instead of failing the test.
        val refused = runCatching {
            runBlocking {
                RepeatOnLifecycleCoroutine(owner.lifecycle, Lifecycle.State.INITIALIZED, EmptyCoroutineContext, flow)
                    .invoke(producer)
            }
        }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // With the lifecycle already destroyed, invoke returns at once, so runBlocking does not
        // hang and the producer stays null.
        runBlocking {
            RepeatOnLifecycleCoroutine(owner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext, flow)
                .invoke(producer)
        }
        assertEquals(null, producer.value)
    }

    @Test
    fun bitmapPainterDrawsItsSourceRectangleScaledToTheDrawSize() {
        // A 4x2 source whose two left columns are opaque red and two right columns opaque blue.
        val source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        for (x in 0 until 4) for (y in 0 until 2) {
            source.setPixel(x, y, if (x < 2) 0xFFFF0000.toInt() else 0xFF0000FF.toInt())
        }
        // The source rectangle starts at x=2 and is 2x2, covering only the blue half;
        // intrinsicSize is that rectangle's size, 2x2, not the bitmap's 4x2.
        val painter = BitmapPainter(source.asImageBitmap(), IntOffset(2, 0), IntSize(2, 2))
        assertEquals(Size(2f, 2f), painter.intrinsicSize)
        val target = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The 2x2 rectangle is stretched over 8x8, so each source pixel covers a 4x4 block and
        // every target pixel, such as (5,4) and (7,7), comes from the blue half.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(target.asImageBitmap()), Size(8f, 8f)) {
            painter.draw(this, Size(8f, 8f), 1f, null)
        }
        assertEquals(0xFF0000FF.toInt(), target.getPixel(5, 4))
        assertEquals(0xFF0000FF.toInt(), target.getPixel(7, 7))
        // A source rectangle larger than the image is refused.
        assertTrue(runCatching { BitmapPainter(source.asImageBitmap(), IntOffset(0, 0), IntSize(5, 2)) }.isFailure)
    }

    /**
     * Fake frame clock: each frame request advances time by 16 ms and runs the callback at once,
     * so an animation finishes without real frames; being an object, its nanos keeps growing
     * across runs.
     */
    private object Frames : MonotonicFrameClock {
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    @Test
    fun toggleAnimationRunsToItsEndAndFlipsTheDrawFlag() {
        val progress = mutableFloatStateOf(0f)
        val shouldDraw = mutableStateOf(true)
        // runBlocking with Frames in its context makes the animation's frame waits go to the fake
        // clock.
        runBlocking(Frames) { ToggleAnimation(true, progress, shouldDraw) }
        // Animating to true ends with progress 1 and shouldDraw false; animating back ends with
        // progress 0 and shouldDraw true.
        assertEquals(1f, progress.floatValue, 0.001f)
        assertEquals(false, shouldDraw.value)
        runBlocking(Frames) { ToggleAnimation(false, progress, shouldDraw) }
        assertEquals(0f, progress.floatValue, 0.001f)
        assertEquals(true, shouldDraw.value)
    }

    @Test
    fun uriMapperMapsEachDataKind() {
        val context = RuntimeEnvironment.getApplication()
        val options = Options(context)
        val pkg = context.packageName
        // A byte array comes back wrapped as a ByteBuffer; the following cases each use the mapper
        // instance that handles their input type.
        assertTrue(UriMapper(0).map(byteArrayOf(1, 2), options) is ByteBuffer)
        assertEquals(File("/sdcard/a.mp3"), UriMapper(1).map(Uri.parse("file:///sdcard/a.mp3"), options))
        // Asset file URIs and non-file schemes both give null; only a plain file URI becomes a
        // File.
        assertEquals(null, UriMapper(1).map(Uri.parse("file:///android_asset/a.png"), options))
        assertEquals(null, UriMapper(1).map(Uri.parse("https://host/a.png"), options))
        assertEquals("https://host/a.png", UriMapper(2).map("https://host/a.png".toHttpUrl(), options))
        val appName = context.resources.getIdentifier("app_name", "string", pkg)
        // A resource id maps to an android.resource URI of package and numeric id; an id that does
        // not resolve gives null.
        assertEquals(Uri.parse("android.resource://$pkg/$appName"), UriMapper(3).map(appName, options))
        assertEquals(null, UriMapper(3).map(0x7f7f7f7f, options))
        // A name-based android.resource URI is rewritten to the numeric-id form; an unknown name
        // throws IllegalStateException rather than returning null.
        assertEquals(Uri.parse("android.resource://$pkg/$appName"),
            UriMapper(4).map(Uri.parse("android.resource://$pkg/string/app_name"), options))
        assertTrue(runCatching { UriMapper(4).map(Uri.parse("android.resource://$pkg/string/none"), options) }
            .exceptionOrNull() is IllegalStateException)
        assertEquals(Uri.parse("content://x/1"), UriMapper(5).map("content://x/1", options))
    }

    @Test
    fun motionSpecReadsObjectAnimatorsAndSwapsPlatformInterpolators() {
        // alpha sets duration and start delay; scale and slide keep defaults but set platform
        // interpolators.
        val alpha = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f).apply { duration = 300; startDelay = 20 }
        val scale = ObjectAnimator.ofFloat(null, "scaleX", 0f, 1f).apply { interpolator = AccelerateInterpolator() }
        val slide = ObjectAnimator.ofFloat(null, "translationY", 0f, 1f).apply { interpolator = DecelerateInterpolator() }
        val spec = MotionSpec.fromAnimators(arrayListOf(alpha, scale, slide))
        val timing = spec.timings.get("alpha") as MotionTiming
        assertEquals(300L, timing.duration)
        assertEquals(20L, timing.delay)
        // Platform interpolators are swapped: alpha's default AccelerateDecelerate becomes
        // FastOutSlowIn, Accelerate becomes FastOutLinearIn and Decelerate becomes
        // LinearOutSlowIn.
        assertTrue(timing.interpolator is FastOutSlowInInterpolator)
        assertTrue((spec.timings.get("scaleX") as MotionTiming).interpolator is FastOutLinearInInterpolator)
        assertTrue((spec.timings.get("translationY") as MotionTiming).interpolator is LinearOutSlowInInterpolator)
        // Specs built from clones compare equal, so equality follows the timings read, not
        // animator identity.
        assertEquals(spec, MotionSpec.fromAnimators(arrayListOf(alpha.clone(), scale.clone(), slide.clone())))
        // A plain ValueAnimator, which has no property name, is refused with
        // IllegalArgumentException.
        assertTrue(runCatching { MotionSpec.fromAnimators(arrayListOf(android.animation.ValueAnimator())) }
            .exceptionOrNull() is IllegalArgumentException)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(null, MotionSpec.load(context, 0x7f7f7f7f))
    }

    @Test
    fun stationColorSchemeDerivesContentColorBySaturation() {
        // The two backgrounds get white and black content respectively; schemes compare by value,
        // so two built from the same colour are equal.
        assertEquals(Color.White.value.toLong(), StationColorScheme(Color(0xFF3366CC)).contentColor)
        assertEquals(Color.Black.value.toLong(), StationColorScheme(Color(0xFF808080)).contentColor)
        assertEquals(16L, StationColorScheme(null).contentColor)
        assertEquals(StationColorScheme(Color(0xFF3366CC)), StationColorScheme(Color(0xFF3366CC)))
    }

    @Test
    fun displaySizeProviderSizesImagesToTheLongerScreenSide() {
        val context = RuntimeEnvironment.getApplication()
        val metrics = context.resources.displayMetrics
        // Guards against a square display, where picking the longer side could not be told apart
        // from picking the shorter one.
        assertTrue(metrics.widthPixels != metrics.heightPixels)
        val side = coil.size.Dimension.Pixels(maxOf(metrics.widthPixels, metrics.heightPixels))
        // The provider's size is a square with both dimensions equal to the longer screen side in
        // pixels.
        assertEquals(coil.size.Size(side, side), runBlocking { ui.size.DisplaySizeProvider(context).size() })
    }
}
