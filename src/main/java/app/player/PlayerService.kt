package app.player

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The playback service: owns the player and its media session. */
class PlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
