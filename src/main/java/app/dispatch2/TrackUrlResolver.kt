package app.dispatch2

import app.api.FileInfoResponse
import app.api.TrackApi
import app.call.awaitResult
import app.codec.AudioCodec
import app.codec.StreamDescriptor
import app.failure.toFileInfoResult
import app.fileinfo.FileInfoAvailable
import app.fileinfo.FileInfoError
import app.fileinfo.FileInfoResult
import app.fileinfo.FileInfoUnavailable
import app.network.NetworkSpeed
import app.playback.AudioResourceType
import app.playback.QualityLevel
import app.playback.TrackId
import app.time.Clock
import app.result.ApiFailure
import app.result.ApiHttpError
import app.result.ApiServerError
import app.result.ApiSuccess
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import app.player5.M_2

class TrackUrlResolver(scope: M_2, val factory: B9.f_2, config: xa.h, val clock: Clock) {

    val service: Lazy<k8.d_2> = scope.b(k8.d_2::class)

    val conditionsProvider: Lazy<PlaybackConditionsProvider> = scope.b(PlaybackConditionsProvider::class)

    val api: Lazy<Any?> = lazy(e_2(0, this))

    val supportedCodecs: List<String> = AudioCodec.supported.map { it.id }

    @Throws(NoSuchAlgorithmException::class)
    suspend fun resolve(trackId: TrackId, quality: QualityLevel, resourceType: AudioResourceType): FileInfoResult {
        // Whole seconds, for example 1700000000123 ms gives 1700000000. The same value is signed
        // and sent, so both must stay identical.
        val timestamp = clock.currentTimeMillis() / 1000
        val formatKey = if (resourceType != AudioResourceType.TRACK) {
            resourceType.key
        } else {
            // Depends on the declaration order of QualityLevel. Reordering it changes the key that
            // is both signed and sent.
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
        // Fields are concatenated with no separators, codecs included. The request itself sends
        // the codecs comma-joined. For timestamp 100, quality "hq" and codecs flac and aac, this
        // gives "100", then the track id's string form, then "hqflacaacencraw".
        val message = "" + timestamp + trackId + formatKey + codecs + "encraw"
        val data = K7.b_2.f(message)
        val key = K7.b_2.f("")
        val digest = try {
            val mac = Mac.getInstance("HmacSHA256")
            val keyBytes = key.a
            mac.init(SecretKeySpec(keyBytes.copyOf(), "HmacSHA256"))
            we.k_2(mac.doFinal(data.a))
        } catch (e: InvalidKeyException) {
            // Rethrown unchecked. NoSuchAlgorithmException propagates as declared.
            throw IllegalArgumentException(e)
        }
        // A 32-byte digest encodes to 44 characters ending in one '=', which leaves 43 after
        // trimming.
        val signature = digest.a().trimEnd { it == '=' }

        // Playback conditions are consulted only for AUTO. Fixed qualities send downlink, uplink,
        // network and output as null.
        val conditions = if (quality != QualityLevel.AUTO) {
            null
        } else {
            conditionsProvider.value.current()
        }

        val trackApi = api.value as TrackApi
        val downlink = if (conditions != null) {
            val value = conditions.downlink
            // -1 means the speed is unknown, so the parameter is left out.
            if (NetworkSpeed.isEqual(value, -1)) null else value
        } else {
            null
        }
        val uplink = if (conditions != null) {
            val value = conditions.uplink
            if (NetworkSpeed.isEqual(value, -1)) null else value
        } else {
            null
        }
        val networkType = conditions?.networkType
        val network = if (networkType != null) {
            // Ordinals 0 and 2 both report "wifi", and ordinal 3 omits the parameter.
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
        val audioOutput = conditions?.audioOutput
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
        val result = call.awaitResult()

        return when (result) {
            is ApiSuccess -> {
                val response = result.data as FileInfoResponse
                // Only a complete description of the stream counts as available.
                val stream: StreamDescriptor? = run {
                    val info = response.info ?: return@run null
                    val qualityName = info.quality ?: return@run null
                    // An unrecognised quality name makes the file unavailable. Both "preview" and
                    // "smart_preview" map to NORMAL.
                    val streamQuality = when (qualityName) {
                        "lossless" -> QualityLevel.LOSSLESS
                        "preview" -> QualityLevel.NORMAL
                        "hq" -> QualityLevel.HIGH_LEGACY
                        "lq" -> QualityLevel.LOW
                        "nq", "smart_preview" -> QualityLevel.NORMAL
                        else -> null
                    } ?: return@run null
                    val codecName = info.codec ?: return@run null
                    val codec = AudioCodec.all.firstOrNull { it.id.equals(codecName, ignoreCase = true) }
                        ?: return@run null
                    val bitrate = info.bitrate ?: return@run null
                    // A key of any length other than 32 yields FileInfoUnavailable rather than an
                    // error.
                    val streamKey = info.key?.takeIf { it.length == 32 } ?: return@run null
                    val url = info.url ?: return@run null
                    val encrypted = info.encrypted ?: return@run null
                    StreamDescriptor(streamQuality, codec, bitrate, streamKey, url, encrypted)
                }
                if (stream == null) FileInfoUnavailable() else FileInfoAvailable(stream)
            }
            is ApiHttpError -> {
                val error = result.error
                // A missing title or message becomes an empty string, so FileInfoError always
                // receives non-null text.
                FileInfoError(error.title ?: "", error.message ?: "", result.code, result.endpoint)
            }
            is ApiServerError -> FileInfoError(result.code, result.body, result.endpoint)
            is ApiFailure -> result.toFileInfoResult()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
