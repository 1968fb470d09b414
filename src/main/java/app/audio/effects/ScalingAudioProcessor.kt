/*
 * A Media3 audio processor that multiplies 16-bit PCM samples by a gain and clamps them to the
 * short range. onConfigure rejects other encodings and resets the clamp bounds, and queueInput
 * then copies or scales each buffer into the output.
 */
package app.audio.effects

import android.annotation.SuppressLint
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException
import java.nio.ByteBuffer

@SuppressLint("UnsafeOptInUsageError")
class ScalingAudioProcessor : BaseAudioProcessor() {

    /**
     * The lower bound is -32767 rather than -32768, so the clamp range is symmetric around zero.
     */
    val min = Short.MIN_VALUE.toDouble() + 1
    val max = Short.MAX_VALUE.toDouble()
    var min2 = min
    var max2 = max
    var enabled = false
    var gain = 1.0 // Default gain: 1.0 means no amplification.

    @Throws(UnhandledAudioFormatException::class)
    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        // Ensure the input format is supported.
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT)
            throw UnhandledAudioFormatException(inputAudioFormat)
        max2 = max
        min2 = min
        return inputAudioFormat
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun queueInput(inputBuffer: ByteBuffer) {
        // These fields are read once, so a whole buffer uses one gain, flag and set of limits.
        val currentGain = gain
        val isActive = enabled
        val limitMin = min2
        val limitMax = max2

        val limit = inputBuffer.limit()
        val position = inputBuffer.position()
        val sizeInBytes = limit - position

        if (sizeInBytes == 0) return
        val outputBuffer = replaceOutputBuffer(sizeInBytes)

        if (!isActive) {
            outputBuffer.put(inputBuffer)
        } else {
            while (inputBuffer.position() < limit) {
                var sample = inputBuffer.short * currentGain

                // With sample 20000 and gain 2.0, the product 40000 clamps to 32767. toInt then
                // truncates toward zero.
                sample = sample.coerceIn(limitMin, limitMax)

                val clampedShort = sample.toInt().toShort()
                outputBuffer.putShort(clampedShort)
            }
        }

        outputBuffer.flip()
    }
}
