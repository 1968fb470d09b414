package app.coroutine

import app.hls.Fetcher
import app.playable.PlaybackSnapshot
import app.playback.data.PlaybackViewState
import app.playback.data.StoreHolder
import app.snapshot.SnapshotValues
import app.snapshot.keys.SnapshotKeys
import app.track.fetch.FetchResult
import app.track.fetch.FetchStatus
import app.track.fetch.FetchSuccess
import app.track.fetch.InvalidContainerException
import app.track.fetch.SegmentsUnavailable
import app.util.UriUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import java.io.InputStream
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Builds a [PlaybackViewState] from a [StoreHolder] configured by [block].
 * An unset value counts as `false`.
 */
fun buildBooleanConfig(block: (StoreHolder) -> Unit): PlaybackViewState {
    val holder = StoreHolder()
    block(holder)
    return PlaybackViewState(holder.value ?: false)
}

/**
 * Returns a new array two slots longer, with t1 and t2 at index and index + 1 and later elements
 * shifted right by two. For example, [a, b, c] with index 1 gives [a, t1, t2, b, c]. index must be
 * within 0..size.
 */
fun insertPair(original: Array<Any?>, index: Int, t1: Any?, t2: Any?): Array<Any?> =
    arrayOfNulls<Any>(original.size + 2).apply {
        original.copyInto(this, endIndex = index)
        original.copyInto(this, index + 2, index, original.size)
        this[index] = t1
        this[index + 1] = t2
    }

/**
 * Returns a copy without the two elements at index and index + 1, so index + 1 must be within
 * bounds.
 */
fun removePair(index: Int, original: Array<Any?>): Array<Any?> =
    arrayOfNulls<Any>(original.size - 2).apply {
        original.copyInto(this, endIndex = index)
        original.copyInto(this, index, index + 2, original.size)
    }

/**
 * Returns a copy without the element at index, with later elements shifted left by one.
 */
fun removeAt(index: Int, original: Array<Any?>): Array<Any?> =
    arrayOfNulls<Any>(original.size - 1).apply {
        original.copyInto(this, endIndex = index)
        original.copyInto(this, index, index + 1, original.size)
    }

fun requireArgument(message: String, value: Boolean) {
    if (!value) throw IllegalArgumentException(message)
}

fun requireNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
}

fun requireNonNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
}

/**
 * Collection runs in a new coroutine in scope. Cancelling the returned Job stops it.
 */
fun <T> Flow<T>.launchIn(scope: CoroutineScope, collector: FlowCollector<T>): Job {
    return scope.launch {
        collect(collector)
    }
}

/**
 * Any ordinal above 2 throws.
 */
fun Dd.c0_2.toVariance(): Gd.h = when (ordinal) {
    0 -> Gd.h.INV
    1 -> Gd.h.IN
    2 -> Gd.h.OUT
    else -> throw B0.f_2(0)
}

fun loadBuiltInsPackageFragment(
    fqName: md.c_2,
    storageManager: Cd.o_2,
    module: Oc.z_2,
    stream: InputStream
): Ad.d_2 {
    val ourVersion: jd.a_2 = id.a_2.f
    val (version, proto) = stream.use { input ->
        val version = v7.a_2.m(input)
        // Fields b and c hold the major and minor parts of the version
        val compatible = if (version.b == 0) {
            // With major 0, the minors must match exactly, so 0.3 accepts only 0.3.
            ourVersion.b == 0 && version.c == ourVersion.c
        } else {
            // Otherwise the majors must match and the minor may not exceed ours, so 1.4 accepts
            // 1.0 to 1.4 and rejects 1.5 and 2.0.
            version.b == ourVersion.b && version.c <= ourVersion.c
        }
        if (compatible) {
            val extensionRegistry = nd.g_2()
            id.b_2.a(extensionRegistry)
            val parser: nd.v_2 = hd.E_2.k
            val codedInput = L2.F_2(input)
            val message = parser.a(codedInput, extensionRegistry) as nd.b_2
            try {
                codedInput.b(0)
            } catch (e: nd.q_2) {
                e.a = message
                throw e
            }
            if (!message.a()) {
                val e = nd.q_2(B0.f_2().message)
                e.a = message
                throw e
            }
            version to (message as hd.E_2)
        } else {
            // An incompatible version yields no proto, and the exception below reports both
            // versions.
            version to null
        }
    }

    return Ad.d_2(
        fqName,
        storageManager,
        module,
        proto ?: throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: expected $ourVersion, " +
                    "actual $version. Please update Kotlin"
        ),
        version
    )
}

/**
 * Returns `true` if [current] equals [s], or if [current] is a single balanced pair of
 * parentheses around text that equals [s] once trimmed.
 */
fun matchesParenthesizedSignature(current: String, s: String?): Boolean {
    if (current == s) return true
    if (current.length == 0) return false

    var open = 0
    var index = 0
    for (c in current) {
        // The first character must open a group.
        if (index == 0 && c != '(') return false

        if (c == '(') {
            open++
        } else if (c == ')') {
            // The outermost group may close only at the last character, so "(a)(b)" fails.
            if (--open == 0 && index != current.length - 1) return false
        }
        index++
    }

    // Unclosed groups, as in "((a)", fail here.
    if (open != 0) return false

    // For example, "( foo )" matches "foo".
    return current.substring(1, current.length - 1).trim() == s
}

/**
 * The stored value must be a non-null Number, or the cast throws.
 */
val PlaybackSnapshot.int: Int get() = (SnapshotValues.read(this, SnapshotKeys.ZERO_STATE) as Number).toInt()

/**
 * Extracts the 5-bit field that starts at bit shift. For example, 96.jobs(5) is 3.
 */
fun Int.jobs(shift: Int): Int = (this shr shift) and 0x1f

fun u3.a_2.resetTextSize() {
    k = -Float.MAX_VALUE
    j = Int.MIN_VALUE
    a.let { script ->
        if (script !is Spanned) return
        // A Spanned that isn't Spannable is replaced by a SpannableString copy, because only a
        // Spannable allows removing spans.
        val spannable = script as? Spannable ?: SpannableString.valueOf(script).also { a = it }
        spannable.getSpans(0, spannable.length, Any::class.java).forEach { span ->
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

// -Float.MAX_VALUE marks an unset size
fun applyDimension(unit: Int, width: Int, height: Int, size: Float): Float {
    if (size == -Float.MAX_VALUE) return -Float.MAX_VALUE
    return when (unit) {
        // Unit 0 scales by height, 1 scales by width and 2 is used as is. For example, 0.1 at
        // height 500 gives 50. Any other unit yields the unset marker.
        0 -> size * height
        1 -> size * width
        2 -> size
        else -> -Float.MAX_VALUE
    }
}

fun Drawable.toBitmap(): Bitmap {
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight

    val bitmap: Bitmap = when {
        this is BitmapDrawable -> when {
            this.bitmap == null -> throw IllegalArgumentException("bitmap is null")
            // When the intrinsic size differs from the bitmap's, the bitmap is rescaled. Otherwise
            // the drawable's own bitmap is returned.
            intrinsicWidth != this.bitmap?.width || intrinsicHeight != this.bitmap?.height -> Bitmap.createScaledBitmap(
                this.bitmap!!,
                intrinsicWidth,
                intrinsicHeight,
                true
            )
            else -> this.bitmap!!
        }

        else -> {
            val bounds: Rect = bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // A drawable without an intrinsic size reports -1, and createBitmap rejects
            // non-positive sizes.
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                draw(Canvas(bitmap))
                setBounds(left, top, right, bottom)
            }
        }
    }
    return bitmap
}

fun detectHlsPlaylistType(fetcher: Fetcher, masterPlaylistUri: Uri): FetchResult {
    val cacheFactory = fetcher.dataSourceFactory as A3.e_2

    // Loads and parses the master playlist through the cache data source
    val masterPlaylist = try {
        val upstreamFactory = cacheFactory.f
        val dataSource = cacheFactory.a(upstreamFactory?.U(), cacheFactory.h, 0)
        val parser = s3.p_2()
        val dataSpec = z3.r_2(masterPlaylistUri, 0L, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 1)
        val statsDataSource = z3.a0_2(dataSource)
        l3.j.f.getAndIncrement()
        statsDataSource.b = 0L
        val inputStream = z3.p_2(statsDataSource, dataSpec)
        val parsed = try {
            inputStream.a()
            parser.a(dataSource.i()!!, inputStream)
        } finally {
            C3.J_2.h(inputStream)
        }
        parsed as? s3.m_2
    } catch (ignored: InvalidContainerException) {
        null
    }
    // A playlist that fails to parse or isn't a master playlist gives INVALID.
    if (masterPlaylist == null) return FetchStatus.INVALID
    // Takes the first URI in d that the fetcher accepts. If none is accepted, the result is
    // NO_MEDIA.
    val playlistUri = masterPlaylist.d.find { fetcher.checkUri(it).isValid }
        ?: return FetchStatus.NO_MEDIA

    // Loads and parses the first available media playlist the same way
    val playlist = try {
        val upstreamFactory = cacheFactory.f
        val dataSource = cacheFactory.a(upstreamFactory?.U(), cacheFactory.h, 0)
        val parser = s3.p_2()
        val dataSpec = z3.r_2(playlistUri, 0L, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 1)
        val statsDataSource = z3.a0_2(dataSource)
        l3.j.f.getAndIncrement()
        statsDataSource.b = 0L
        val inputStream = z3.p_2(statsDataSource, dataSpec)
        val parsed = try {
            inputStream.a()
            parser.a(dataSource.i()!!, inputStream)
        } finally {
            C3.J_2.h(inputStream)
        }
        parsed as? s3.j
    } catch (ignored: InvalidContainerException) {
        null
    }
    if (playlist == null) return FetchStatus.NO_MEDIA
    // If o is false, the result is UNKNOWN.
    if (playlist.o) {
        val segments = playlist.r
        val urls = segments.map { segment ->
            val url = try {
                ie.x_2().apply { g(null, segment.a) }.c()
            } catch (e: IllegalArgumentException) {
                null
            }
            // A single unparsable segment URL makes the whole result UNKNOWN.
            url ?: return FetchStatus.UNKNOWN
        }

        // All segment URLs must share the same leading path part
        val directories = urls.map { url ->
            val path = url.b()
            val index = path.indexOf("/")
            if (index == -1) return FetchStatus.UNKNOWN
            path.substring(0, index)
        }
        // For example, "a/x" and "b/y" fail here.
        if (directories.distinct().size > 1) return FetchStatus.UNKNOWN

        // Segment numbers must run 1, 2, 3, ... without gaps
        val pattern = Regex("seg-(\\d+)-f1-a1.ts")
        val numbers = urls.map { url ->
            val name = url.c().lastOrNull() ?: return FetchStatus.UNKNOWN
            pattern.matchEntire(name)?.groupValues?.getOrNull(1)?.toIntOrNull()
                ?: return FetchStatus.UNKNOWN
        }
        var expected = 1
        for (number in numbers) {
            // Order matters, so 2, 1 fails, and so do 1, 2, 4.
            if (number != expected) return FetchStatus.UNKNOWN
            expected++
        }

        // Every key must be available as is or without its query
        for (key in segments.mapNotNull { it.g }.distinct()) {
            // A key that fails to parse throws instead of returning a status.
            val keyUri = UriUtils.parseUri(key)!!
            if (!fetcher.checkUri(keyUri).isValid) {
                val keyWithoutQuery = keyUri.buildUpon().clearQuery().build().toString()
                // The fallback without the query is checked through checkKey, not checkUri.
                if (fetcher.checkKey(keyWithoutQuery).isValid) continue
                return FetchStatus.KEY_UNAVAILABLE
            }
        }

        // Keys are checked first, so a missing key reports KEY_UNAVAILABLE even if segments are
        // also missing.
        for (segment in segments) {
            if (!fetcher.checkUri(Uri.parse(segment.a)).isValid) return SegmentsUnavailable
        }
        return FetchSuccess
    }
    return FetchStatus.UNKNOWN
}
