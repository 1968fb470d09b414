/*
 * Collects standalone helpers for media code: comparing and printing array ranges, merging
 * annotation sets, turning a drawable into a bitmap of a target size, counting tracks in a track
 * selection, building an OkHttp Handshake from a TLS session, a recursive check on compiler
 * descriptors, and two-way mapping between stored strings and the CacheType, Codec, ContainerPath,
 * QualityLevel and StorageLocation enums. The functions share no state, and each works only on its
 * arguments or receiver. The string parsers report unknown input through Assertions.throwOrSkip
 * and return a fixed default if that call returns. For containers, quality and storage, the
 * toString mappers produce exactly the spellings their parsers accept.
 */
@file:JvmName("MediaUtilsKt")

package app.media5

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import app.annotations.CompositeAnnotations
import app.cache.UnknownBuildTypeException
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions as Availability
import bitmaps.ConfigUtils
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.util.Check as Describable
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import dimension.Dimensions
import androidx.compose.ui.geometry.RoundRect as CornerRadii
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import cachemodel.CacheType
import app.codec.Codec
import androidx.media3.exoplayer.trackselection.ExoTrackSelection as ObserverHost
import coil.decode.DecodeUtils as ScaleCalculator
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as Scope
import storage.ContainerPath
import app.track.model.QualityLevel
import app.track.model.StorageLocation
import coil.size.Scale as Placeholder
import coil.size.Size
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.yandex.music.shared.utils.assertions.Assertions
import java.io.IOException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.roundToInt

/**
 * Compares the window array[startInclusive, startInclusive + length) with list element by element
 * using equals. A length different from list.size returns false at once, so no list index past its
 * end is read. The caller must keep the window inside the array. Length 0 with an empty list
 * returns true.
 */
fun arrayRangeEquals(array: Array<Any?>, startInclusive: Int, length: Int, list: List<*>): Boolean {
    if (length != list.size) return false
    for (i in 0 until length) {
        if (array[startInclusive + i] != list[i]) {
            return false
        }
    }
    return true
}

/**
 * Renders array[startInclusive, startInclusive + length) as "[a, b, c]". An element that is the
 * very object collection is printed as "(this Collection)", so a collection that holds itself does
 * not recurse while printing. The builder is presized to 3 * length + 2, and length 0 yields "[]".
 */
fun rangeToString(array: Array<Any?>, startInclusive: Int, length: Int, collection: Collection<*>): String {
    val sb = StringBuilder(3 * length + 2)
    sb.append('[')
    for (i in 0 until length) {
        if (i > 0) {
            sb.append(", ")
        }
        val e = array[startInclusive + i]
        if (e === collection) {
            sb.append("(this Collection)")
        } else {
            sb.append(e)
        }
    }
    sb.append(']')
    return sb.toString()
}

/**
 * Returns the other set unchanged when one set is empty, so no wrapper is allocated. If both sets
 * are empty, second is returned.
 */
fun concatCollections(first: Annotations, second: Annotations): Annotations {
    return when {
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> CompositeAnnotations(arrayOf(first, second))
    }
}

/**
 * Produces a bitmap for drawable at the size given by size and scale. It uses bitmapConfig unless
 * that is null or a hardware config, in which case it uses ARGB_8888, because the result is drawn
 * into through a Canvas. A BitmapDrawable whose bitmap already has that config is returned as is
 * if allowInexactSize is set or its size multiplier is exactly 1.0. In every other case the
 * drawable is drawn into a new bitmap.
 */
fun drawableToBitmap(drawable: Drawable, bitmapConfig: Bitmap.Config?, size: Size, scale: Placeholder, allowInexactSize: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val b = drawable.bitmap
        // shouldCopy is true when the bitmap's config differs from the config the output would
        // use. In that case a new bitmap is made whatever the size.
        val shouldCopy = b.config != (if (bitmapConfig != null && !ConfigUtils.isHardware(bitmapConfig)) bitmapConfig else Bitmap.Config.ARGB_8888)

        if (!shouldCopy) {
            if (allowInexactSize) return b

            val srcWidth = b.width
            val srcHeight = b.height
            // Size.ORIGINAL keeps the source dimensions, so the multiplier is 1.0 and the source
            // bitmap is returned.
            val dstWidth = if (size == Size.ORIGINAL) b.width else Dimensions.toPx(size.width, scale)
            val dstHeight = if (size == Size.ORIGINAL) b.height else Dimensions.toPx(size.height, scale)

            // Coil's computeSizeMultiplier returns the factor that fits or fills the source into
            // the target according to scale. A result of 1.0 means no resize is needed.
            val multiplier = ScaleCalculator.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
            if (multiplier == 1.0) {
                return b
            }
        }
    }

    val mutableDrawable = drawable.mutate()

    // Prefers the size of a BitmapDrawable's own bitmap. The drawable's intrinsic size is used for
    // other drawables or when the bitmap is null.
    val drawableWidth = if (mutableDrawable is BitmapDrawable) mutableDrawable.bitmap?.width ?: mutableDrawable.intrinsicWidth
    else mutableDrawable.intrinsicWidth

    val drawableHeight = if (mutableDrawable is BitmapDrawable) mutableDrawable.bitmap?.height ?: mutableDrawable.intrinsicHeight
    else mutableDrawable.intrinsicHeight

    // Drawables with no intrinsic size report -1, as a color drawable does, so any non-positive
    // dimension falls back to 512 pixels.
    val imageWidth = if (drawableWidth > 0) drawableWidth else 512
    val imageHeight = if (drawableHeight > 0) drawableHeight else 512

    val targetWidth = if (size == Size.ORIGINAL) imageWidth else Dimensions.toPx(size.width, scale)
    val targetHeight = if (size == Size.ORIGINAL) imageHeight else Dimensions.toPx(size.height, scale)

    // Example: a 100x50 image with a 200x200 target gives min(2, 4) = 2.0 under fit, producing a
    // 200x100 bitmap. Under fill it gives max(2, 4) = 4.0, producing 400x200.
    val multiplier = ScaleCalculator.computeSizeMultiplier(imageWidth, imageHeight, targetWidth, targetHeight, scale)
    val output = Bitmap.createBitmap(
        (multiplier * imageWidth).roundToInt(),
        (multiplier * imageHeight).roundToInt(),
        if (bitmapConfig == null || ConfigUtils.isHardware(bitmapConfig)) Bitmap.Config.ARGB_8888 else bitmapConfig    )

    // Saves the drawable's current bounds so they can be put back after drawing.
    val left = mutableDrawable.bounds.left
    val top = mutableDrawable.bounds.top
    val right = mutableDrawable.bounds.right
    val bottom = mutableDrawable.bounds.bottom

    // Setting the bounds to the whole output makes draw() stretch the drawable over the new
    // bitmap. The saved bounds are then restored.
    mutableDrawable.setBounds(0, 0, output.width, output.height)
    mutableDrawable.draw(Canvas(output))
    mutableDrawable.setBounds(left, top, right, bottom)
    return output
}

/**
 * Reads the clock once, so every track is judged at the same instant. It counts the indices for
 * which isTrackExcluded returns true, then wraps the selection length and that count in
 * Availability with fixed leading arguments 1 and 0.
 */
fun ObserverHost.countAvailable(): Availability {
    val observedAt = SystemClock.elapsedRealtime()
    val all = length()
    var available = 0
    for (index in 0 until all) {
        if (isTrackExcluded(index, observedAt)) available++
    }
    return Availability(1, 0, all, available)
}

/**
 * Builds an OkHttp Handshake from an SSL session. A null cipher suite or protocol throws
 * IllegalStateException. The NULL_WITH_NULL_NULL suites and the protocol "NONE", which mean no
 * handshake was negotiated, throw IOException. Peer certificates become an empty list when the
 * peer is unverified or reports null. Local certificates become an empty list when null. Non-null
 * arrays are copied into immutable lists.
 */
@Throws(IOException::class)
fun parseHandshake(session: SSLSession): Handshake {
    val cipherSuiteString = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
    val tlsVersionString = session.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

    val peerCertificates: List<Certificate> = try {
        val peerCertificatesCopy = session.peerCertificates
        if (peerCertificatesCopy != null) immutableListOf(*peerCertificatesCopy) else emptyList()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }
    val localCertificatesCopy = session.localCertificates
    val localCertificates: List<Certificate> =
        if (localCertificatesCopy != null) immutableListOf(*localCertificatesCopy) else emptyList()

    return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
}

/**
 * Checks whether this descriptor is one of BuiltinSpecialProperties' special members, or overrides
 * one. The short-name set is checked first and rejects most members cheaply. A fully qualified
 * name match counts only when the member has no value parameters. For a built-in member the check
 * recurses into every overridden descriptor, so a match anywhere up the override chain returns
 * true.
 */
fun CallableMemberDescriptor.isSpecialBuiltinOverride(): Boolean {
    val name = name
    if (name !in BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES()) return false

    val signature = DescriptorUtilsKt.fqNameOrNull(this)
    if (signature in BuiltinSpecialProperties.INSTANCE.getSPECIAL_FQ_NAMES() && valueParameters.isEmpty()) return true

    if (KotlinBuiltIns.isBuiltIn(this) && overriddenDescriptors.isNotEmpty()) {
        for (overriddenDescriptor in overriddenDescriptors) {
            if (overriddenDescriptor.isSpecialBuiltinOverride()) return true
        }
    }
    return false
}

/**
 * Returns the check's description when check(screen) fails, and null when it passes.
 */
fun Describable.describeIfVisible(screen: Scope): String? {
    return if (!check(screen)) description else null
}

/**
 * True only when all eight radius components equal the top-left x value. Example: 8x8 on every
 * corner is true, while a single 8x4 corner makes it false.
 */
fun CornerRadii.isUniformCornerRadii(): Boolean {
    return topLeftCornerRadius.x == topLeftCornerRadius.y && topLeftCornerRadius.x == topRightCornerRadius.x && topLeftCornerRadius.x == topRightCornerRadius.y && topLeftCornerRadius.x == bottomRightCornerRadius.x && topLeftCornerRadius.x == bottomRightCornerRadius.y && topLeftCornerRadius.x == bottomLeftCornerRadius.x && topLeftCornerRadius.x == bottomLeftCornerRadius.y
}

/**
 * Sets slots startInclusive up to but not including toExclusive to null. An empty or reversed
 * range changes nothing.
 */
fun Array<Any?>.fillWithNull(startInclusive: Int, toExclusive: Int) {
    for (index in startInclusive until toExclusive) {
        this[index] = null
    }
}

/**
 * Matching is exact and case-sensitive, so "temp" is treated as unknown.
 */
fun cacheTypeFrom(type: String): CacheType {
    return when (type) {
        "Temp" -> CacheType.TemporaryCache
        "Strong" -> CacheType.PermanentStrong
        "Weak" -> CacheType.PermanentWeak
        "Auto" -> CacheType.AutoCache
        else -> {
            // throwOrSkip may throw. If it returns, an unknown name falls back to TemporaryCache.
            Assertions.throwOrSkip(UnknownBuildTypeException("Unexpected cache_type value: $type"))
            CacheType.TemporaryCache
        }
    }
}

fun codecFrom(value: String): Codec {
    return when (value) {
        "unknown" -> Codec.UNKNOWN
        "aac" -> Codec.AAC
        "he-aac" -> Codec.HE_AAC
        "aac-mp4" -> Codec.AAC_MP4
        "he-aac-mp4" -> Codec.HE_AAC_MP4
        "mp3" -> Codec.MP3
        "flac" -> Codec.FLAC
        "flac-mp4" -> Codec.FLAC_MP4
        else -> {
            // If throwOrSkip returns, an unknown codec name maps to UNKNOWN, the same value as the
            // explicit "unknown".
            Assertions.throwOrSkip(UnknownBuildTypeException("Unexpected codec value: $value"))
            Codec.UNKNOWN
        }
    }
}

fun containerPathFrom(type: String): ContainerPath {
    return when(type) {
        "Hls" -> ContainerPath.HLS
        "Enc" -> ContainerPath.ENC
        "Raw" -> ContainerPath.RAW
        else -> {
            // If throwOrSkip returns, an unknown container falls back to RAW.
            Assertions.throwOrSkip(UnknownBuildTypeException("Unexpected container value: $type"))
            ContainerPath.RAW
        }
    }
}

/**
 * Inverse of containerPathFrom. The exhaustive when means every new ContainerPath value needs a
 * string here too.
 */
fun ContainerPath.containerToString(): String {
    return when (this) {
        ContainerPath.HLS -> "Hls"
        ContainerPath.ENC -> "Enc"
        ContainerPath.RAW -> "Raw"
    }
}

/**
 * Produces exactly the strings qualityFrom accepts, including lowercase "auto" and "High" for
 * HIGH_LEGACY.
 */
fun QualityLevel.qualityToString(): String {
    return when (this) {
        QualityLevel.AUTO -> "auto"
        QualityLevel.HIGH_LEGACY -> "High"
        QualityLevel.LOSSLESS -> "Lossless"
        QualityLevel.LOW -> "Low"
        QualityLevel.NORMAL -> "Normal"
    }
}

fun StorageLocation.storageToString(): String {
    return when (this) {
        StorageLocation.EXTERNAL -> "External"
        // SDCARD is stored as "Sd", the spelling storageFrom expects.
        StorageLocation.SDCARD -> "Sd"
    }
}

fun qualityFrom(value: String): QualityLevel {
    return when (value) {
        "auto" -> QualityLevel.AUTO
        "High" -> QualityLevel.HIGH_LEGACY
        "Lossless" -> QualityLevel.LOSSLESS
        "Low" -> QualityLevel.LOW
        "Normal" -> QualityLevel.NORMAL
        else -> {
            // If throwOrSkip returns, an unknown quality falls back to NORMAL rather than AUTO.
            Assertions.throwOrSkip(UnknownBuildTypeException("Unexpected quality value: $value"))
            QualityLevel.NORMAL
        }
    }
}

fun storageFrom(value: String): StorageLocation {
    return when (value) {
        "External" -> StorageLocation.EXTERNAL
        "Sd" -> StorageLocation.SDCARD
        else -> {
            Assertions.throwOrSkip(UnknownBuildTypeException("Unexpected storage value: $value"))
            // If throwOrSkip returns, an unknown storage value falls back to EXTERNAL.
            StorageLocation.EXTERNAL
        }
    }
}
