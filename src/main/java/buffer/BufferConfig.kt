package buffer

import com.google.android.exoplayer2.DefaultLoadControl

/** The player's buffer limits: how far ahead it may buffer at most. */
class BufferLimits(val maxTargetBufferMs: Long)

/** The buffer configuration in use; ExoPlayer's default limits unless set. */
class BufferConfig(val limits: BufferLimits) {
    companion object {
        @JvmStatic
        var instance = BufferConfig(BufferLimits(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS.toLong()))
    }
}
