/*
 * Asks a file-info endpoint where and how to fetch one track resource, then turns the reply into a
 * FileInfoResult. resolve builds a format key, signs the request parameters with HMAC-SHA256 and,
 * for automatic quality only, adds measured network and audio-output conditions. The call goes
 * through the lazily created api and is awaited. Its outcome is mapped to available, unavailable
 * or error results. The lazy fields are resolved on first use, so building the resolver does no
 * lookup work.
 */
package app.dispatch2

import app.api.FileInfoResponse
import app.api.FileInfoApi
import calls.ProgressTracker
import app.codec.AudioCodec
import app.codec.StreamDescriptor
import app.failure.toFileInfoResult
import app.fileinfo.FileInfoAvailable
import app.fileinfo.FileInfoError
import app.fileinfo.FileInfoResult
import app.fileinfo.FileInfoUnavailable
import app.network.SpeedKbps
import app.track.model.AudioResourceType
import app.track.model.QualityLevel
import app.track.model.TrackId
import app.clock.Clock
import app.di2.TypeSpec
import app.network2.PlayerConfig
import app.visitor.BackendError
import app.visitor.HttpError
import app.visitor.NetworkError
import app.visitor.Ok
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.player5.ConfigFlag
import app.player5.ProtocolChecker
import okhttp3.Call

class TrackUrlResolver(scope: ConfigFlag, val factory: Call.Factory, config: PlayerConfig, val clock: Clock) {

    val service: Lazy<ProtocolChecker> = scope.lazyProvider(TypeSpec(ProtocolChecker::class.java))

    val conditionsProvider: Lazy<AutoQualityDetector> = scope.lazyProvider(TypeSpec(AutoQualityDetector::class.java))

    /**
     * The value is cast to FileInfoApi inside resolve, so a different type here fails there with
     * ClassCastException.
     */
    val api: Lazy<Any?> = lazy(MultiLambda(0, this))

    val supportedCodecs: List<String> = AudioCodec.supported.map { it.id }

    @Throws(NoSuchAlgorithmException::class)
    suspend fun resolve(trackId: TrackId, quality: QualityLevel, resourceType: AudioResourceType): FileInfoResult {
        // Wall-clock seconds. The same value is signed and sent, so the two always agree.
        val timestamp = clock.wallClockMillis() / 1000
        // Non-track resources use their own key whatever the quality. Tracks map the quality
        // ordinal, so reordering QualityLevel changes the key that is sent.
        val formatKey = if (resourceType != AudioResourceType.TRACK) {
            resourceType.key
        } else {
            when (quality.ordinal) {
                0 -> "auto"
                1 -> "lq"
                2 -> "nq"
                3 -> "hq"
                4 -> "lossless"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Request signature: HMAC-SHA256 over the request parameters, Base64 without padding.
        val codecs = supportedCodecs.joinToString("")
        // Parameters are concatenated with no separators. For example, timestamp 1000, a track id,
        // lq and codec ids a and b give 1000 + id + lq + ab + encraw. The request itself sends the
        // codecs comma-joined (a,b), so the signature covers a different text from the query
        // value.
        val message = "" + timestamp + trackId + formatKey + codecs + "encraw"
        val data = message.encodeUtf8()
        val key = "".encodeUtf8()
        // Only InvalidKeyException is wrapped, as IllegalArgumentException.
        // NoSuchAlgorithmException from getInstance propagates, as declared by @Throws.
        val digest = try {
            val mac = Mac.getInstance("HmacSHA256")
            val keyBytes = key.toByteArray()
            mac.init(SecretKeySpec(keyBytes.copyOf(), "HmacSHA256"))
            mac.doFinal(data.toByteArray()).toByteString()
        } catch (e: InvalidKeyException) {
            throw IllegalArgumentException(e)
        }
        val signature = digest.base64().trimEnd { it == '=' }

        // Conditions are detected only for AUTO quality. For every other quality, all four
        // condition parameters stay null.
        val conditions = if (quality != QualityLevel.AUTO) {
            null
        } else {
            conditionsProvider.value.detectParams()
        }

        val trackApi = api.value as FileInfoApi
        val downlink = if (conditions != null) {
            val value = conditions.measuredNetworkSpeedKbps
            // A speed equal to -1 counts as not measured and becomes null. Any other value is
            // passed on as it is.
            if (SpeedKbps.isSameSpeed(value, -1)) null else value
        } else {
            null
        }
        val uplink = if (conditions != null) {
            val value = conditions.estimatedNetworkSpeedKbps
            if (SpeedKbps.isSameSpeed(value, -1)) null else value
        } else {
            null
        }
        val networkType = conditions?.networkType
        val network = if (networkType != null) {
            // Ordinals 0 and 2 both report wifi, and ordinal 3 sends no network type at all.
            when (networkType.ordinal) {
                0 -> "wifi"
                1 -> "mobile"
                2 -> "wifi"
                3 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            null
        }
        val audioOutput = conditions?.audioOutputType
        val output = if (audioOutput != null) {
            when (audioOutput.ordinal) {
                0 -> "bluetooth"
                1 -> "wired"
                2 -> "speaker"
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            null
        }
        val call = trackApi.getFileInfo(
            trackId.value,
            supportedCodecs.joinToString(","),
            "encraw",
            formatKey,
            timestamp,
            signature,
            downlink,
            uplink,
            network,
            output
        )
        // Suspends until the call completes, then yields one of the result classes matched below.
        val result = ProgressTracker.await(call)

        return when (result) {
            is Ok -> {
                val response = result.dto as FileInfoResponse
                // Only a complete description of the stream counts as available.
                val stream: StreamDescriptor? = run {
                    val info = response.downloadInfo ?: return@run null
                    val qualityName = info.quality ?: return@run null
                    // A quality name that is not in this list makes the whole stream unavailable.
                    // Three names, preview, nq and smart_preview, all map to NORMAL.
                    val streamQuality = when (qualityName) {
                        "lossless" -> QualityLevel.LOSSLESS
                        "preview" -> QualityLevel.NORMAL
                        "hq" -> QualityLevel.HIGH_LEGACY
                        "lq" -> QualityLevel.LOW
                        "nq", "smart_preview" -> QualityLevel.NORMAL
                        else -> null
                    } ?: return@run null
                    val codecName = info.codec ?: return@run null
                    // Codec ids are matched without regard to case against all known codecs, not
                    // only the supported ones.
                    val codec = AudioCodec.all.firstOrNull { it.id.equals(codecName, ignoreCase = true) }
                        ?: return@run null
                    val bitrate = info.bitrate ?: return@run null
                    // A key of any length other than 32 characters is treated like a missing key.
                    val streamKey = info.key?.takeIf { it.length == 32 } ?: return@run null
                    val url = info.url ?: return@run null
                    val gain = info.gain ?: return@run null
                    StreamDescriptor(streamQuality, codec, bitrate, streamKey, url, gain)
                }
                // A successful HTTP reply can still produce FileInfoUnavailable when any required
                // download field is absent or rejected.
                if (stream == null) FileInfoUnavailable() else FileInfoAvailable(stream)
            }
            is BackendError -> {
                val error = result.errorInfo
                // A missing error name or message becomes an empty string, so FileInfoError always
                // receives non-null text.
                FileInfoError(error.type ?: "", error.message ?: "", result.code, result.url)
            }
            is HttpError -> FileInfoError(result.code, result.errorMessage, result.url)
            is NetworkError -> result.toFileInfoResult()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
