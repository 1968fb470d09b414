/*
 * Rebuilds a list of ad groups each time the player's timeline changes and hands it to the
 * registered listeners. onTimelineChanged walks the periods of the current window and turns each
 * ad group with a usable start time into an AdInfo, in timeline order. getCurrentAdGroup reads the
 * same list by the player's current ad group index, so it reflects only the last timeline seen.
 * Listeners receive this list itself, not a copy.
 */
package app.ads2

import animation2.ObservableSet
import app.playback.data.AdInfo
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.C as Constants
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.Listener as Range
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Timeline.Period
import com.google.android.exoplayer2.Timeline.Window
import com.google.android.exoplayer2.util.Util as BuildInfo
import pulse.cpu.UserSessionStore
import ru.yandex.video.data.AdType
import source.PlayerSource
import timber.log.Timber

class AdPlaybackTracker(
    private val observers: ObservableSet<*>,
    private val playerSource: PlayerSource,
    private val playerHolder: UserSessionStore
) : Range {
    /**
     * Reused as out-parameters for every timeline lookup, so their fields hold only the entry
     * queried last.
     */
    private val window = Window()
    private val period = Period()
    private val adGroups = ArrayList<AdInfo>()

    fun getCurrentAdGroup(): AdInfo? {
        // An index of -1 or one past the stored groups gives null; with two groups stored, index 2
        // yields null instead of throwing.
        return (playerHolder.player as Player).getCurrentAdGroupIndex()
            .takeIf { it != -1 && adGroups.size > it }
            ?.let(adGroups::get)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        var hasAds = false
        // Cleared first, so an empty timeline leaves an empty list and sends no notification.
        adGroups.clear()
        if (!timeline.isEmpty()) {
            val player = playerSource.player as Player
            timeline.getWindow(player.getCurrentWindowIndex(), window)
            var adIndex = 0
            var adListIndex = window.firstPeriodIndex
            while (adListIndex <= window.lastPeriodIndex) {
                timeline.getPeriod(adListIndex, period, false)
                val adGroupCount = period.adGroupCount
                for (adGroupIndex in 0 until adGroupCount) {
                    var positionUs = period.getAdGroupTimeUs(adGroupIndex)
                    // Long.MIN_VALUE falls back to the period duration, which must be set
                    if (positionUs != Long.MIN_VALUE || period.durationUs.also { positionUs = it } != -9223372036854775807L) {
                        // Moves the period-relative time into window time; an ad at 5 s in a
                        // period starting 10 s into the window ends up at 15 s.
                        positionUs += period.positionInWindowUs
                        // Groups before the window start are dropped unless the window is live.
                        if (positionUs >= 0 || (this.playerSource.player as Player).isCurrentWindowLive()) {
                            val adId = Constants.UUID_NIL
                            val startTimeMs = BuildInfo.usToMs(positionUs)
                            val durationMs = (this.playerSource.player as Player).getDuration()
                            // With a duration of 600000 ms, a start of 0 is Preroll, 300000 is
                            // Midroll and 600000 is Postroll.
                            val adType = when {
                                startTimeMs == 0L -> AdType.Preroll
                                startTimeMs < durationMs -> AdType.Midroll
                                else -> AdType.Postroll
                            }
                            val adIndexInAdGroup = period.getAdCountInAdGroup(adGroupIndex)
                            // True when the ad count is -1 or any ad in the group is in state 0 or
                            // 1; AdInfo receives the negation.
                            val isWatched = period.getAdCountInAdGroup(adGroupIndex).let { count ->
                                count == -1 || (0 until count).any { adIndex -> period.getAdState(adGroupIndex, adIndex).let { it == 0 || it == 1 } }
                            }
                            val adInfo = AdInfo(
                                adType,
                                adIndexInAdGroup,
                                startTimeMs,
                                !isWatched
                            )
                            // The list was cleared above, so entries from earlier timelines are
                            // gone and each group found here is stored at adIndex.
                            if (adGroups.size <= adIndex) {
                                adGroups.add(adInfo)
                            } else {
                                adGroups[adIndex] = adInfo
                            }
                            adIndex += 1
                            hasAds = true
                        }
                    }
                }
                ++adListIndex
            }
        }
        adGroups.forEach {
            Timber.d("Ad = $it")
        }
        // No group passing the filters means no callback, even though the list was emptied.
        if (hasAds) {
            // Copy the observers under the lock, then notify each one and log its failure
            val snapshot = synchronized(observers.observers) {
                observers.observers.toHashSet()
            }
            for (observer in snapshot) {
                runCatching {
                    (observer as PlayerEventListener).onAdListLoaded(adGroups)
                }.exceptionOrNull()?.let { Timber.e(it, "notifyObservers") }
            }
        }
    }
}
