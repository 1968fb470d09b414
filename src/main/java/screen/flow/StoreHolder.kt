package screen.flow

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.analytics.ReporterProvider
import app.dispatch.CommandSender
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The media session's player adapter ("SessionPlayerAdapter"): it keeps the session's listeners
 * and the timeline and item the session shows, hands play and pause to [commandSender] (with the
 * "MediaSession" event for [mediaManager]'s reporter), and turns the playback's seeks and replays
 * into position-discontinuity callbacks (PlayerEventCollector).
 */
class StoreHolder(
    @JvmField val commandSender: CommandSender,
    @JvmField val mediaManager: ReporterProvider,
) {
    @JvmField
    val listeners = CopyOnWriteArrayList<Player.Listener>()

    /** The timeline the session shows; empty until the queue gives one. */
    var timeline: Timeline = Timeline.EMPTY

    /** The index of the item now playing in [timeline]. */
    var currentIndex: Int = 0

    companion object {
        /** The position [positionMs] in item [index] of [timeline], as the listeners are told it. */
        @JvmStatic
        fun toPosition(holder: StoreHolder, timeline: Timeline, positionMs: Long, index: Int): Player.PositionInfo {
            if (timeline.isEmpty) {
                return Player.PositionInfo(null, index, null, null, index, positionMs, positionMs, -1, -1)
            }
            val window = timeline.getWindow(index, Timeline.Window())
            val periodIndex = window.firstPeriodIndex
            val periodUid = timeline.getPeriod(periodIndex, Timeline.Period(), true).uid
            return Player.PositionInfo(window.uid, index, window.mediaItem, periodUid, periodIndex, positionMs, positionMs, -1, -1)
        }
    }
}
