/*
 * Gathers small adapters in one object: static helpers for a binary search over newline-separated
 * byte rules, a check on a path's file name and a horizontal gradient builder, plus
 * implementations of ProfileInstaller diagnostics, a clock, a protobuf enum converter, a codec
 * list and an OkHttp callback. The class has no fields, so its members share no state and may be
 * called in any order. The ProfileInstaller callbacks turn numeric codes into names and log them,
 * sending result codes 6 to 8 to the error log. Several members return a fixed value or do
 * nothing.
 */
package app.media2

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.SystemClock
import android.util.Log

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.profileinstaller.ProfileInstaller

import codec.CodecList

import com.google.android.datatransport.runtime.time.Clock
import com.google.protobuf.Internal

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import java.io.IOException
import java.io.Serializable
import java.nio.charset.StandardCharsets

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

import protocol.MessageType

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path

class ProfileInstallerSupport : ProfileInstaller.DiagnosticsCallback, Clock,
    Internal.ListAdapter.Converter<Int, MessageType>, CodecList, Callback {


    companion object {
        // Binary search over the newline-separated rules in [rule] for the labels in [binaryContent].
        @JvmStatic
        fun findRule(
            rule: ByteArray,
            binaryContent: Array<ByteArray>,
            fromIndex: Int
        ): String? {
            val lock = PublicSuffixDatabase
            // ruleOffset and propertiesLength bound the byte window still searched. The rules must
            // be sorted by unsigned byte order. Each one must end in '\n', the last one too. A
            // rule below the labels moves the lower bound past its trailing newline. A rule above
            // them moves the upper bound to the newline before it. The loop returns null once the
            // window is empty.
            var ruleOffset = 0
            var propertiesLength = rule.size
            while (ruleOffset < propertiesLength) {
                // Take a span in the array, delimited by '\n'.
                var ruleSize = (ruleOffset + propertiesLength) / 2
                // Walking back from the midpoint finds the newline before the rule that holds the
                // midpoint, or stops at -1 when that rule is the first in the array.
                while (ruleSize > -1 && rule[ruleSize] != '\n'.code.toByte()) {
                    ruleSize--
                }
                val ruleStart = ruleSize + 1

                var ruleEndOffset = 1
                var ruleEnd = ruleStart
                // Scanning starts one byte past ruleStart, so every rule needs at least one byte
                // before its '\n'; a missing final '\n' runs the index past the array.
                while (true) {
                    ruleEnd = ruleStart + ruleEndOffset
                    if (rule[ruleEnd] == '\n'.code.toByte()) break
                    ruleEndOffset++
                }
                val ruleLength = ruleEnd - ruleStart

                // Compare byte by byte, with a '.' standing between two labels.
                var binaryContentOffset = fromIndex
                var segmentOffset = 0
                var byteIndex = 0
                var rulesOffset = 0
                var compareResult = 0
                while (true) {
                    val contentByte: Int
                    if (segmentOffset != 0) {
                        // 46 is the '.' byte. It is emitted once between labels, before the next
                        // label's first byte is read.
                        contentByte = 46
                        segmentOffset = 0
                    } else {
                        contentByte = binaryContent[binaryContentOffset][byteIndex].toInt() and 0xff
                    }
                    // Both sides are masked to 0–255, so bytes above 0x7F sort after ASCII,
                    // matching the unsigned order the rules must follow.
                    compareResult = contentByte - (rule[ruleStart + rulesOffset].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    rulesOffset++
                    byteIndex++
                    if (rulesOffset == ruleLength) {
                        // Rule exhausted with every byte matching: leave with compareResult 0 and
                        // let the remaining lengths decide.
                        break
                    }
                    if (binaryContent[binaryContentOffset].size != byteIndex) {
                        continue
                    }
                    // Last label used up while rule bytes remain; the length check below then
                    // treats the labels as shorter.
                    if (binaryContentOffset == binaryContent.size - 1) {
                        break
                    }
                    binaryContentOffset++
                    segmentOffset = 1
                    // Set to -1 because the byteIndex++ after the '.' comparison brings it back to
                    // 0 for the new label's first byte.
                    byteIndex = -1
                }
                // A positive result means the labels sort after this rule, so the search continues
                // in the part after it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        ruleOffset = ruleEnd + 1
                        continue
                    }
                    // Equal so far: the byte counts left on both sides decide.
                    val ruleBytesLeft = ruleLength - rulesOffset
                    var contentBytesLeft = binaryContent[binaryContentOffset].size - byteIndex
                    for (byteArrayOffset in binaryContentOffset + 1 until binaryContent.size) {
                        contentBytesLeft += binaryContent[byteArrayOffset].size
                    }
                    // Example: labels ["co", "uk"] against rule "co.uk" match c, o, '.', u, k;
                    // both sides have 0 bytes left, so "co.uk" is returned. Against rule "co" the
                    // content still has 2 bytes ("uk") against 0, so the search moves above that
                    // rule.
                    if (contentBytesLeft >= ruleBytesLeft) {
                        if (contentBytesLeft <= ruleBytesLeft) {
                            return String(rule, ruleStart, ruleLength, StandardCharsets.UTF_8)
                        }
                        ruleOffset = ruleEnd + 1
                        continue
                    }
                }
                // Labels sort before this rule, or are a strict prefix of it: keep only the part
                // before its leading newline.
                propertiesLength = ruleSize
            }
            return null
        }


        /**
         * Returns false only when the last path segment ends in ".class", ignoring case.
         */
        @JvmStatic
        fun isNotClassFile(url: Path): Boolean {
            val urlPath = url.toString().encodeUtf8()

            // '/' is tried first; a backslash counts as a separator only when the path holds no
            // '/' at all.
            var lastSlashIndex = urlPath.lastIndexOf("/".encodeUtf8())
            if (lastSlashIndex == -1) {
                lastSlashIndex = urlPath.lastIndexOf("\\".encodeUtf8())
            }

            // A bare drive such as "C:" (volume letter set, two bytes) gets an empty name and so
            // counts as not a class file; a path with no separator is its own file name.
            val fileName = if (lastSlashIndex != -1) {
                urlPath.substring(lastSlashIndex + 1)
            } else if (url.volumeLetter != null && urlPath.size == 2) {
                ByteString.EMPTY
            } else {
                urlPath
            }

            // Example: "lib/Foo.CLASS" gives false, "lib/Foo.kt" gives true.
            return !fileName.utf8().endsWith(".class", true)
        }


        // Bits 2 and 4 of duration select the default start (0) and end (infinity) values.
        @JvmStatic
        fun createRange(
            audioSourceIds: List<*>,
            eqValueFeb: Float,
            gain: Float,
            duration: Int
        ): Brush {
            // Example: duration 6 sets both bits, so the gradient runs from x = 0 to x = infinity
            // whatever eqValueFeb and gain are; duration 0 uses both values as given.
            val actualGain = if ((duration and 4) != 0) Float.POSITIVE_INFINITY else gain
            val feb = if ((duration and 2) != 0) 0f else eqValueFeb
            // The cast is not checked when made, so audioSourceIds must hold only Color values.
            // Both offsets have y = 0, so the gradient runs horizontally.
            @Suppress("UNCHECKED_CAST")
            return Brush.linearGradient(
                audioSourceIds as List<Color>,
                Offset(feb, 0f),
                Offset(actualGain, 0f),
            )
        }

    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // data is ignored. Codes outside the five named constants log an empty message.
        val message = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", message)
    }

    override fun convert(i: Int?): MessageType {
        // A null argument throws NullPointerException; a number fromNumber doesn't know maps to
        // UNRECOGNIZED instead of null.
        return MessageType.fromNumber(i!!) ?: MessageType.UNRECOGNIZED
    }

    override fun getCodecInfo(i: Int): MediaCodecInfo {
        // Valid indexes run from 0 to getCodecCount() - 1.
        return MediaCodecList.getCodecInfoAt(i)
    }

    // Coil's NetworkObserver.isOnline, a library-internal type the class can't implement.
    fun isOnline(): Boolean {
        return true
    }

    override fun supportsCodec(mimeType: String, codecInfo: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    // media3's BinarySearchSeeker.SeekTimestampConverter, a protected type the class can't implement.
    fun timeUsToTargetTime(l: Long): Long {
        return l
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getTime(): Long {
        // Milliseconds since boot, counting through deep sleep, so differences between two
        // readings are unaffected by changes to the wall clock.
        return SystemClock.elapsedRealtime()
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is closed without being read, which releases the connection; status and content
        // are not examined.
        val body: ResponseBody? = response.body
        if (body != null) {
            body.close()
        }
    }

    override fun supportsFormat(name: String, mimeType: String, codecInfo: MediaCodecInfo.CodecCapabilities): Boolean {
        // Only the "secure-playback" feature on "video/avc" is reported as supported, and
        // codecInfo is not consulted. supportsCodec and isHardwareAccelerated answer false for
        // every input.
        return "secure-playback" == name && "video/avc" == mimeType
    }

    override fun isHardwareAccelerated(): Boolean {
        return false
    }

    override fun onResultReceived(resultCode: Int, diagnostics: Any?) {
        // Codes not listed, such as 9 or 0, give an empty message.
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        when (resultCode) {
            6,
            7,
            8 -> {
                // For 6, 7 and 8, diagnostics must be a Throwable or null; any other object makes
                // the cast throw ClassCastException. All other codes go to the debug log without
                // diagnostics.
                Log.e("ProfileInstaller", message, diagnostics as Throwable?)
            }

            else -> {
                Log.d("ProfileInstaller", message)
            }
        }
    }

    /**
     * Transport failures are dropped without logging.
     */
    override fun onFailure(call: Call, e: IOException) {

    }

    /**
     * Nothing to release: the class holds no fields.
     */
    fun shutdown() {

    }

}
