package app.ads2

import android.os.Handler
import android.os.Looper

/** A handler on the player's application looper, where the video player posts its listener work. */
class LooperHandler(looper: Looper) {
    val handler = Handler(looper)
}
