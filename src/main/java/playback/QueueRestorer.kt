package playback

import android.content.Context
import connect.ConnectObserver
import session.RestoreSession

/** Restores the stored queue (di4.DefinitionFactory 18). */
class QueueRestorer(
    @JvmField val context: Context,
    @JvmField val commonDao: Any,
    @JvmField val connectObserver: ConnectObserver,
    @JvmField val session: RestoreSession,
)
