/*
 * Feeds a single-period timeline with three ad groups into AdPlaybackTracker and checks the AdInfo
 * list it announces to its observers. The player is a proxy answering window 0, a duration of
 * 30,000 ms and current ad group 1. The same proxy serves as the source's player and goes into the
 * UserSessionStore. Expected entries hold the type, ad count, position in milliseconds and whether
 * the group has been played.
 */
package app.ads2

import animation2.ObservableSet
import app.playback.data.AdInfo
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.SinglePeriodTimeline
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.SinglePeriodAdTimeline
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pulse.cpu.UserSessionStore
import ru.yandex.video.data.AdType
import source.PlayerSource

@RunWith(RobolectricTestRunner::class)
class AdPlaybackTrackerTest {
    /**
     * Each ad group becomes an ad typed by its start (a group at the end of the source starts at the
     * content's duration), played when none of its ads is still to come; the current group is read
     * from the player the store holds.
     */
    @Test
    fun adGroupsBecomeTypedAdsAndTheCurrentGroupIsTheOneThePlayerPlays() {
        // Group times are in microseconds: 0, then 10,000,000 µs (10,000 ms), then end of source.
        // Group 0 has one ad, already played; group 1 has two ads with none played; the last group
        // gets no count, which appears as -1 in the expected list.
        val ads = AdPlaybackState("ads", 0L, 10_000_000L, C.TIME_END_OF_SOURCE)
            .withAdCount(0, 1).withPlayedAd(0, 0).withAdCount(1, 2)
        val content = SinglePeriodTimeline(30_000_000L, true, false, false, null, MediaItem.fromUri("https://a.test/x"))
        // The proxy answers by method name, and every other method answers false.
        val exo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Player::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentWindowIndex" -> 0
                "getDuration" -> 30_000L
                "getCurrentAdGroupIndex" -> 1
                else -> false
            }
        }
        val loaded = ArrayList<List<AdInfo>>()
        val observers = ObservableSet<PlayerEventListener>(1)
        observers.add(object : PlayerEventListener {
            override fun onInitialize() {}
            override fun onDestroy() {}
            // The list is copied, so later changes to the one passed in can't alter what was
            // recorded.
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { loaded.add(ArrayList(adList)) }
        })
        val tracker = AdPlaybackTracker(observers, object : PlayerSource { override val player = exo }, UserSessionStore(25, exo))

        tracker.onTimelineChanged(SinglePeriodAdTimeline(content, ads), Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE)

        // The end-of-source group is placed at the content's 30,000,000 µs, shown as 30,000 ms.
        val expected = listOf(AdInfo(AdType.Preroll, 1, 0L, true), AdInfo(AdType.Midroll, 2, 10_000L, false),
            AdInfo(AdType.Postroll, -1, 30_000L, false))
        assertEquals(listOf(expected), loaded)
        // The proxy reports ad group 1, so the current group is the midroll.
        assertEquals(expected[1], tracker.getCurrentAdGroup())
    }
}
