package player

import android.os.Handler
import com.google.android.exoplayer2.Player
import java.util.concurrent.ConcurrentHashMap
import media.meter.Meter

/**
 * The video player's event hub: the progress observers, each with the handler it is called on,
 * and the callback that hears of the player's state changes.
 */
class ObserverHost @JvmOverloads constructor(
    /** The player's bandwidth meter the host was built over, if any (the player-session branch's renderer source). */
    val meter: Meter? = null,
) {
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
