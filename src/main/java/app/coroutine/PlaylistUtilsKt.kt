/*
 * Mostly small, independent helpers with no shared state: array copies with slots inserted or
 * removed, argument checks, flow launching, variance and size conversions, subtitle and drawable
 * utilities, and loading of a Kotlin built-ins package fragment from a versioned stream. The
 * longest path is the HLS check. It loads the master playlist through the fetcher's cache data
 * source and picks the first media playlist the fetcher accepts. It then tests that playlist's
 * segment URLs, numbering, keys and availability, returning at the first test that fails.
 */
@file:JvmName("PlaylistUtilsKt")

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
import app.track.fetch.SegmentsUnavailable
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
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.StatsDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import java.io.DataInputStream
import java.io.InputStream
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.Parser
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import okhttp3.HttpUrl.Companion.toHttpUrl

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
 * Returns a new array two slots longer, where elements before index keep their place, the rest
 * shift right by two, and t1, t2 fill the gap; e.g. [a, b, c] with index 1 gives [a, t1, t2, b,
 * c]. index must lie in 0..size or copyInto throws.
 */
fun insertPair(original: Array<Any?>, index: Int, t1: Any?, t2: Any?): Array<Any?> =
    arrayOfNulls<Any>(original.size + 2).apply {
        original.copyInto(this, endIndex = index)
        original.copyInto(this, index + 2, index, original.size)
        this[index] = t1
        this[index + 1] = t2
    }

/**
 * Returns a copy without the elements at index and index + 1, shifting the tail left by two; e.g.
 * [a, b, c, d] with index 1 gives [a, d]. index + 2 must not exceed size.
 */
fun removePair(index: Int, original: Array<Any?>): Array<Any?> =
    arrayOfNulls<Any>(original.size - 2).apply {
        original.copyInto(this, endIndex = index)
        original.copyInto(this, index, index + 2, original.size)
    }

/**
 * Same as removePair for a single element: [a, b, c] with index 1 gives [a, c].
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
 * Starts collection in a new coroutine of scope and returns at once; the Job ends when the flow
 * completes or fails, and cancelling it stops collection.
 */
fun <T> Flow<T>.launchIn(scope: CoroutineScope, collector: FlowCollector<T>): Job {
    return scope.launch {
        collect(collector)
    }
}

/**
 * Maps by ordinal, so it relies on Variance declaring its entries in the order invariant, in, out;
 * a reordered entry would map to the wrong variance and an added one would throw.
 */
fun Variance.toVariance(): TypeVariance = when (ordinal) {
    0 -> TypeVariance.INV
    1 -> TypeVariance.IN
    2 -> TypeVariance.OUT
    else -> throw NoWhenBranchMatchedException()
}

fun loadBuiltInsPackageFragment(
    fqName: FqName,
    storageManager: StorageManager,
    module: ModuleDescriptor,
    stream: InputStream
): BuiltInsPackageFragmentImpl {
    // Stream versions are compared against the built-ins version this kotlin-reflect build
    // supports.
    val ourVersion: BinaryVersion = BuiltInsBinaryVersion.INSTANCE
    // The stream is closed when this block ends, so the version header and then the protobuf body
    // are both read here from the same stream.
    val (version, proto) = stream.use { input ->
        // BuiltInsBinaryVersion.readFrom: the count of ints, then the ints.
        val version = DataInputStream(input).let { data -> BuiltInsBinaryVersion(*IntArray(data.readInt()) { data.readInt() }) }
        // A major version of 0 needs our major also 0 and an exact minor match; otherwise the
        // majors must match and the stream's minor may not exceed ours, e.g. with ours at 1.3 a
        // stream of 1.2 passes and 1.4 fails.
        val compatible = if (version.major == 0) {
            ourVersion.major == 0 && version.minor == ourVersion.minor
        } else {
            version.major == ourVersion.major && version.minor <= ourVersion.minor
        }
        if (compatible) {
            // Built-ins extensions are registered so that extension fields defined for built-ins
            // are recognized while parsing.
            val extensionRegistry = ExtensionRegistryLite.newInstance()
            BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)
            val parser: Parser<ProtoBuf.PackageFragment> = ProtoBuf.PackageFragment.PARSER
            val codedInput = CodedInputStream.newInstance(input)
            // parsePartialFrom skips the end-of-message and required-field checks, which the lines
            // below then perform, attaching the partial message to any exception they raise.
            val message = parser.parsePartialFrom(codedInput, extensionRegistry) as MessageLite
            try {
                // Fails if parsing stopped on some other tag than the end of input.
                codedInput.checkLastTagWas(0)
            } catch (e: InvalidProtocolBufferException) {
                e.setUnfinishedMessage(message)
                throw e
            }
            if (!message.isInitialized) {
                val e = UninitializedMessageException(message).asInvalidProtocolBufferException()
                e.setUnfinishedMessage(message)
                throw e
            }
            version to (message as ProtoBuf.PackageFragment)
        } else {
            // An incompatible version leaves proto null, and the exception is thrown below, after
            // the stream has been closed.
            version to null
        }
    }

    // kotlin-reflect's constructor is private (its own loader is BuiltInsPackageFragmentImpl.create),
    // so it is reached by reflection; the last argument is its isFallback, false.
    val constructor = BuiltInsPackageFragmentImpl::class.java.getDeclaredConstructor(
        FqName::class.java, StorageManager::class.java, ModuleDescriptor::class.java,
        ProtoBuf.PackageFragment::class.java, BuiltInsBinaryVersion::class.java, Boolean::class.javaPrimitiveType
    ).apply { isAccessible = true }
    // Exceptions thrown by the constructor itself arrive wrapped in InvocationTargetException.
    return constructor.newInstance(
        fqName,
        storageManager,
        module,
        proto ?: throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: expected $ourVersion, " +
                    "actual $version. Please update Kotlin"
        ),
        version,
        false
    )
}

/**
 * Returns `true` if [current] equals [s], or if [current] is a single balanced pair of
 * parentheses around text that equals [s] once trimmed.
 */
fun matchesParenthesizedSignature(current: String, s: String?): Boolean {
    // Strips only one outer pair: '(abc)' and '( abc )' match 'abc', but '((abc))' matches only
    // '(abc)', and '(a)(b)' fails because its first pair closes early. An empty current matches
    // only an empty s, and a null s never matches.
    if (current == s) return true
    if (current.length == 0) return false

    var open = 0
    var index = 0
    for (c in current) {
        // The first character must open the pair.
        if (index == 0 && c != '(') return false

        if (c == '(') {
            open++
        } else if (c == ')') {
            // Depth reaching zero anywhere but at the last character means the outer pair does not
            // enclose the whole text.
            if (--open == 0 && index != current.length - 1) return false
        }
        index++
    }

    // Unclosed parentheses, as in '((a)', fail here.
    if (open != 0) return false

    return current.substring(1, current.length - 1).trim() == s
}

/**
 * Throws if the stored ZERO_STATE value is null or not a Number, and any Number is truncated to
 * Int.
 */
val PlaybackSnapshot.int: Int get() = (SnapshotValues.read(this, SnapshotKeys.ZERO_STATE) as Number).toInt()

/**
 * Extracts the 5-bit field that starts at bit shift, giving 0..31; e.g. 352 shifted by 5 gives 11.
 */
fun Int.jobs(shift: Int): Int = (this shr shift) and 0x1f

fun Cue.Builder.resetTextSize() {
    // These are ExoPlayer's unset values for a cue's text size and size type.
    setTextSize(-Float.MAX_VALUE, Int.MIN_VALUE)
    // Plain or null text has no size spans to remove.
    text.let { script ->
        if (script !is Spanned) return
        // Immutable spanned text is copied into a SpannableString and set back on the builder, so
        // the span removal below changes the cue's own text.
        val spannable = script as? Spannable ?: SpannableString.valueOf(script).also { setText(it) }
        // Only absolute and relative size spans are removed, and other styling spans stay.
        spannable.getSpans(0, spannable.length, Any::class.java).forEach { span ->
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

// -Float.MAX_VALUE marks an unset size
fun applyDimension(unit: Int, width: Int, height: Int, size: Float): Float {
    // Unit 0 scales size by height, 1 by width, and 2 keeps it as it is; e.g. unit 0, size 0.05
    // and height 720 give 36. Any other unit gives the unset marker.
    if (size == -Float.MAX_VALUE) return -Float.MAX_VALUE
    return when (unit) {
        0 -> size * height
        1 -> size * width
        2 -> size
        else -> -Float.MAX_VALUE
    }
}

fun Drawable.toBitmap(): Bitmap {
    val intrinsicWidth = intrinsicWidth
    val intrinsicHeight = intrinsicHeight

    // A BitmapDrawable returns its own bitmap when the sizes match, so callers share that bitmap;
    // otherwise it returns a filtered copy scaled to the intrinsic size.
    val bitmap: Bitmap = when {
        this is BitmapDrawable -> when {
            this.bitmap == null -> throw IllegalArgumentException("bitmap is null")
            intrinsicWidth != this.bitmap?.width || intrinsicHeight != this.bitmap?.height -> Bitmap.createScaledBitmap(
                this.bitmap!!,
                intrinsicWidth,
                intrinsicHeight,
                true
            )
            else -> this.bitmap!!
        }

        else -> {
            // Bounds are saved and restored around drawing, so the drawable's placement elsewhere
            // stays as it was.
            val bounds: Rect = bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // A drawable with no intrinsic size reports -1, and a bitmap of that size cannot be
            // created, so this throws.
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                draw(Canvas(bitmap))
                setBounds(left, top, right, bottom)
            }
        }
    }
    return bitmap
}

/**
 * Checks run in order, and the first failure decides the result: master playlist parses, else
 * INVALID; a media playlist is accepted and parses, else NO_MEDIA; segment layout and numbering
 * hold, else UNKNOWN; keys are available, else KEY_UNAVAILABLE; segments are available, else
 * SegmentsUnavailable. Only ParserException is caught, so other I/O errors from loading propagate.
 */
fun detectHlsPlaylistType(fetcher: Fetcher, masterPlaylistUri: Uri): FetchResult {
    // Throws ClassCastException if the fetcher's factory is not a cache data source factory.
    val cacheFactory = fetcher.dataSourceFactory as CacheDataSource.Factory

    // Loads and parses the master playlist through the cache data source
    val masterPlaylist = try {
        val dataSource = cacheFactory.createDataSource()
        val parser = HlsPlaylistParser()
        // Requests the whole resource from position 0; a length of -1 means unset.
        val dataSpec = DataSpec(masterPlaylistUri, 1, null, 0L, 0L, -1L, null, 1, Collections.emptyMap<String, String>())
        val statsDataSource = StatsDataSource(dataSource)
        LoadEventInfo.getNewId()
        statsDataSource.resetBytesRead()
        val inputStream = DataSourceInputStream(statsDataSource, dataSpec)
        val parsed = try {
            inputStream.open()
            // After open, the data source reports the URI actually read, including any redirect,
            // and the parser resolves relative URIs against it.
            parser.parse(dataSource.uri!!, inputStream)
        } finally {
            Util.closeQuietly(inputStream)
        }
        // A media playlist served at the master URI yields null and so gives INVALID.
        parsed as? HlsMultivariantPlaylist
    } catch (ignored: ParserException) {
        null
    }
    if (masterPlaylist == null) return FetchStatus.INVALID
    // Takes the first media playlist URI that the fetcher accepts. If none is accepted, the result is
    // NO_MEDIA.
    val playlistUri = masterPlaylist.mediaPlaylistUrls.find { fetcher.checkUri(it).isValid }
        ?: return FetchStatus.NO_MEDIA

    // Loads and parses the first available media playlist the same way
    val playlist = try {
        val dataSource = cacheFactory.createDataSource()
        val parser = HlsPlaylistParser()
        val dataSpec = DataSpec(playlistUri, 1, null, 0L, 0L, -1L, null, 1, Collections.emptyMap<String, String>())
        val statsDataSource = StatsDataSource(dataSource)
        LoadEventInfo.getNewId()
        statsDataSource.resetBytesRead()
        val inputStream = DataSourceInputStream(statsDataSource, dataSpec)
        val parsed = try {
            inputStream.open()
            parser.parse(dataSource.uri!!, inputStream)
        } finally {
            Util.closeQuietly(inputStream)
        }
        parsed as? HlsMediaPlaylist
    } catch (ignored: ParserException) {
        null
    }
    // A multivariant playlist found at the media URI also counts as NO_MEDIA.
    if (playlist == null) return FetchStatus.NO_MEDIA
    // A playlist without its end tag gives UNKNOWN.
    if (playlist.hasEndTag) {
        // An ended playlist with no segments passes every check below and gives FetchSuccess.
        val segments = playlist.segments
        val urls = segments.map { segment ->
            val url = try {
                // Anything that is not an absolute http or https URL fails here and gives UNKNOWN.
                segment.url.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            // This return leaves detectHlsPlaylistType itself, because map is inline.
            url ?: return FetchStatus.UNKNOWN
        }

        // All segment URLs must share the same leading path part
        val directories = urls.map { url ->
            val path = url.encodedPath
            val index = path.lastIndexOf("/")
            if (index == -1) return FetchStatus.UNKNOWN
            path.substring(0, index)
        }
        // E.g. /a/seg-1-f1-a1.ts and /b/seg-2-f1-a1.ts give two directories and so UNKNOWN.
        if (directories.distinct().size > 1) return FetchStatus.UNKNOWN

        // Segment numbers must run 1, 2, 3, ... without gaps
        val pattern = Regex("seg-(\\d+)-f1-a1.ts")
        // A last path segment that does not fully match the pattern gives UNKNOWN, including an
        // empty one left by a trailing slash; seg-12-f1-a1.ts yields 12.
        val numbers = urls.map { url ->
            val name = url.pathSegments.lastOrNull() ?: return FetchStatus.UNKNOWN
            pattern.matchEntire(name)?.groupValues?.getOrNull(1)?.toIntOrNull()
                ?: return FetchStatus.UNKNOWN
        }
        // Numbers 1, 2, 4 fail at 4, and a list starting at 2 fails at once.
        var expected = 1
        for (number in numbers) {
            if (number != expected) return FetchStatus.UNKNOWN
            expected++
        }

        // Every key must be available as is or without its query
        for (key in segments.mapNotNull { it.fullSegmentEncryptionKeyUri }.distinct()) {
            val keyUri = Uri.parse(key)
            if (!fetcher.checkUri(keyUri).isValid) {
                // If the key is not accepted as it is, it is checked again with checkKey after its
                // query is removed, e.g. key?t=1 is checked as key.
                val keyWithoutQuery = keyUri.buildUpon().clearQuery().build().toString()
                if (fetcher.checkKey(keyWithoutQuery).isValid) continue
                return FetchStatus.KEY_UNAVAILABLE
            }
        }

        for (segment in segments) {
            // The first segment the fetcher does not accept stops the loop.
            if (!fetcher.checkUri(Uri.parse(segment.url)).isValid) return SegmentsUnavailable
        }
        return FetchSuccess
    }
    return FetchStatus.UNKNOWN
}
