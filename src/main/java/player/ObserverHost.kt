package player

import android.os.Handler
import com.google.android.exoplayer2.Player
import java.util.concurrent.ConcurrentHashMap

/**
 * The video player's event hub: the progress observers, each with the handler it is called on,
 * and the callback that hears of the player's state changes.
 */
class ObserverHost {
    val progressObservers = ConcurrentHashMap<Any, Handler>()

    @Volatile
    var playbackCallback: Player.Listener? = null

    fun addProgressObserver(handler: Handler, observer: Any) {
        progressObservers[observer] = handler
    }

    fun removeProgressObserver(observer: Any) {
        progressObservers.remove(observer)
    }
}
