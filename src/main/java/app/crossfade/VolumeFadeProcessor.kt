/*
 * Scales 16-bit PCM samples by a volume set from fade progress, whose meaning is flipped by
 * direction so one progress value fades one player in and the other out.
 */
package app.crossfade

import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * A class that changes the volume of 16-bit PCM audio buffers.
 */
public class VolumeFadeProcessor : BaseAudioProcessor() {
    /**
     * Volume multiplier applied to each sample of the audio output.
     */
    @Volatile
    public var volume: Float = 0f
    public var direction: FadeDirection = FadeDirection.In

    public override fun queueInput(buffer: ByteBuffer) {
        val limit: Int = buffer.limit()
        val remaining: Int = limit - buffer.position()
        if (remaining == 0) {
            return
        }
        // The output is as many bytes as the input. Each 2-byte sample is read in the buffer's
        // byte order and scaled; for example, 20000 at volume 0.5 becomes 10000, with fractions
        // truncated toward zero.
        val outputBuffer: ByteBuffer = replaceOutputBuffer(remaining)
        while (buffer.position() < limit) {
            val value: Short = buffer.short
            val scaledValue =
                (value * volume)
                    .toInt()
                    .toShort()
            outputBuffer.putShort(scaledValue)
        }
        (outputBuffer as Buffer).flip()
    }

    @Throws(UnhandledAudioFormatException::class)
    public override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        // Only 16-bit PCM is supported.
        if (inputAudioFormat.encoding != 2) {
            throw UnhandledAudioFormatException(inputAudioFormat)
        }
        return inputAudioFormat
    }

    /**
     * Out inverts progress and the result is clamped to 0..1; for example, progress 0.3 gives
     * volume 0.7 when fading out.
     */
    fun setFadeProgress(progress: Float) {
        val percentOf = when (direction) {
            FadeDirection.In -> progress
            FadeDirection.Out -> 1f - progress
        }
        volume = percentOf
            .coerceAtLeast(0f)
            .coerceAtMost(1f)
    }
}
