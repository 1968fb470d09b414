/*
 * Hands each decoder lookup to ExoPlayer's default selector and logs the names of the decoders it
 * found through Timber at debug level, changing nothing.
 */
package codec

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import timber.log.Timber

/** ExoPlayer's default codec choice, with the decoders found for each format logged. */
class LoggingMediaCodecSelector : MediaCodecSelector {
    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> {
        val infos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // Only the names are logged; the list returned is the default selector's own.
        Timber.d("decoders for %s: %s", mimeType, infos.map { it.name })
        return infos
    }
}
