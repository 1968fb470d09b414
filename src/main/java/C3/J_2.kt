package C3

import com.google.android.exoplayer2.C

/** ExoPlayer 2's C under its short name: the time conversion the player's state supplier calls. */
object J_2 {
    @JvmStatic
    fun R(timeUs: Long): Long = C.usToMs(timeUs)
}
