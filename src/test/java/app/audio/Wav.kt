package app.audio

import android.os.Looper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * Writes to [file] a mono 16-bit 8 kHz WAV of [samples] samples, each [sample] of its index
 * (silence by default), which the player decodes itself.
 */
fun writeWav(file: File, samples: Int, sample: (Int) -> Short = { 0 }): File {
    val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
    b.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    b.put("data".toByteArray()).putInt(samples * 2)
    repeat(samples) { b.putShort(sample(it)) }
    return file.apply { writeBytes(b.array()) }
}

/** Lets the main looper run, 50 ms at a time, until [done] holds or 30 s have passed. */
fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(1)
    }
}
