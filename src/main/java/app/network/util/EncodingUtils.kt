/*
 * Gathers byte-encoding and network helpers on a companion object: protocol lists become
 * length-prefixed byte arrays, Base64 and hex strings become okio byte strings, and Android
 * NetworkCapabilities become a NetworkState. The class itself also acts as a screen spec without
 * arguments whose content is ScreenContent, and its one-argument constructor reads Material
 * calendar style attributes from a themed context. None of the companion functions reads or writes
 * sInstance, and none depends on another having run first.
 */
package app.network.util

import android.graphics.Paint
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.ContextThemeWrapper
import app.common.Marker
import app.encoding.HexDigits
import app.io.ByteBounds
import app.navigation.NoScreenArgs
import app.navigation.ScreenSpec
import app.network.NetworkState
import app.network.TransportType
import app.screen.ScreenContent
import app.search.SearchUiUtils
import app.util.ComponentHelper
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.resources.MaterialAttributes
import okhttp3.MediaType
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.util.Arrays
import kotlin.coroutines.CoroutineContext

/**
 * Acts as a Marker, a coroutine context key and a screen spec at once; the two constructors differ
 * only in whether calendar styles are read.
 */
open class EncodingUtils : Marker, CoroutineContext.Key<CoroutineContext.Element>, ScreenSpec<NoScreenArgs> {
    constructor(c: ContextThemeWrapper) {
        // Resolves the calendar theme attribute, throwing if the theme lacks it, and reads the
        // MaterialCalendar styleable from that style; the typed array has to be recycled after the
        // last read.
        val attributes = c.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(c, 2130969008, MaterialCalendar::class.java.canonicalName), com.music.radio.R.styleable.MaterialCalendar)
        // The created styles are not kept; only the side effects of reading them remain.
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(3, 0))
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(1, 0))
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(2, 0))
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(4, 0))
        // The !! throws NullPointerException when no color state list can be resolved at index 5.
        val list = SearchUiUtils.resolveColorStateList(c, attributes, 5)!!
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(7, 0))
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(6, 0))
        ComponentHelper.createCalendarItemStyle(c, attributes.getResourceId(8, 0))
        Paint().also { p -> p.color = list.defaultColor }
        // After recycling, no attribute may be read from the typed array, so this must stay the
        // last use of it.
        attributes.recycle()
    }

    override fun getContentClass(): Class<*> {
        return ScreenContent::class.java
    }

    override fun createBundle(args: NoScreenArgs): Bundle {
        // An empty bundle with initial capacity 0, because NoScreenArgs carries nothing to store.
        return Bundle(0)
    }

    /**
     * Subclasses may override this; the base rejects every sequence, null included.
     */
    open fun acceptsSequence(sequence: CharSequence?): Boolean {
        return false
    }

    /**
     * Creates the instance without touching any theme or styles.
     */
    constructor()


    companion object {

        // A plain static field for Java callers; no code here assigns or reads it.
        @JvmField
        var sInstance: EncodingUtils? = null

        // Drops HTTP_1_0 and keeps the order of the rest, using each protocol's wire name; e.g.
        // [HTTP_1_0, HTTP_2, HTTP_1_1] becomes ["h2", "http/1.1"].
        fun toProtocolStrings(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<String>()
            for (protocol in protocols) {
                if (protocol === Protocol.HTTP_1_0) {
                    continue
                }
                result.add(protocol.toString())
            }
            return result
        }

        // For [HTTP_2, HTTP_1_1] the result is the byte 2, then "h2", then the byte 8, then
        // "http/1.1", 12 bytes in all.
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            // Each protocol name is written with a one-byte length prefix.
            for (protocol in toProtocolStrings(protocols)) {
                // writeByte keeps only the low 8 bits, and length counts chars, which equals the
                // UTF-8 byte count for these ASCII names.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }


        // Accepts both the standard alphabet (+ and /) and the URL-safe one (- and _), skips
        // whitespace anywhere, and returns null for any other character.
        fun decodeBase64(base64: String): ByteString? {
            var limit = base64.length
            // Trims trailing padding and whitespace so limit ends at the last data char; e.g.
            // "TWE=" gives limit 3.
            while (limit > 0) {
                val c = base64[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound on the output size at 6 bits per char, computed in Long so large lengths
            // cannot overflow; limit 3 gives 2 bytes, and inner whitespace only makes the bound
            // too large.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = base64[pos]
                val bits: Int
                if (c in 'A'..'Z') {
                    bits = c.code - 'A'.code
                } else if (c in 'a'..'z') {
                    bits = c.code - 'a'.code + 26
                } else if (c in '0'..'9') {
                    bits = c.code - '0'.code + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }
                // Each char adds 6 bits at the bottom; after four chars bits 0 to 23 hold three
                // bytes, and older bits above them are cut off by the toByte casts.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = (word).toByte()
                }
            }

            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 ->
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                2 -> { // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    // Shifting by 12 moves the 12 bits of two chars to the top of a 24-bit group,
                    // so bits 16 to 23 hold the byte.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> { // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
                else -> {
                }
            }

            // If we sized our out byte array perfectly, we're done.
            if (outCount == out.size) return out.toByteString()

            // Copy the decoded bytes to a new, right-sized byte array.
            val prefix: ByteArray = Arrays.copyOf(out, outCount)
            return prefix.toByteString()
        }


        // Each pair of chars becomes one byte, high nibble first, e.g. "0aFF" gives 0x0A, 0xFF; an
        // odd length throws IllegalArgumentException before anything is decoded.
        fun decodeHex(hex: String): ByteString {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return result.toByteString()
        }


        fun encodeUtf8(s: String): ByteString {
            // okio encodes as UTF-8 and caches the source string so it need not be decoded again.
            return s.encodeUtf8()
        }


        @JvmStatic
        fun networkInfoOf(networkCapabilities: NetworkCapabilities?): NetworkState {
            if (networkCapabilities == null) {
                return NetworkState.DISCONNECTED
            }

            // Counts as connected when the network declares internet capability, which is not the
            // same as it being validated.
            val isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Wi-Fi wins when a network reports both transports, because it is checked first.
            val transport = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportType.MOBILE
                else -> TransportType.OTHER
            }
            // The platform's downstream estimate in kbps, passed on unchanged.
            val bandwidthKbps = networkCapabilities.linkDownstreamBandwidthKbps

            return NetworkState(isConnected, transport, bandwidthKbps)
        }


            /**
             * True if the VM reports its name as Dalvik.
             */
            fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

            /**
             * Copies the given bytes into a new byte string.
             */
            fun toByteString(bytes: ByteArray): ByteString {
                // With offset 0 and the full size this check always passes; the copy keeps later
                // writes to bytes out of the returned string.
                ByteBounds.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
                return bytes.copyOfRange(0, bytes.size).toByteString()
            }

        // e.g. 42 and text/plain give "(42-byte 'text/plain' body)", while -1 and null give
        // "(unknown length unknown content-type body)"; a length of 0 still counts as known.
        fun describeBody(contentLength: Long, contentType: MediaType?): String {
            val length = if (contentLength >= 0) {
                "$contentLength-byte"
            } else {
                "unknown length"
            }
            val type = if (contentType != null) {
                "'$contentType'"
            } else {
                "unknown content-type"
            }
            return "($length $type body)"
        }


    }
}
