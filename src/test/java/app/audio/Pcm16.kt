package app.audio

import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Runs 16-bit [samples] through this processor, configured for [format], and returns its output. */
fun BaseAudioProcessor.runPcm16(format: AudioFormat, vararg samples: Short): ShortArray {
    configure(format)
    flush()
    val input = ByteBuffer.allocateDirect(samples.size * 2).order(ByteOrder.nativeOrder())
    samples.forEach { input.putShort(it) }
    input.flip()
    queueInput(input)
    val output = getOutput()
    return ShortArray(output.remaining() / 2) { output.short }
}
