/*
 * Holds four independent checks on the ad playback helpers. AdEventBroadcaster fans onAdsLoaded
 * out through an ObservableSet whose members may remove themselves mid-dispatch.
 * PlaybackStateNotifier reports a completed seek only on a repeat transition and keeps going past
 * an observer that throws. ServerTimeTracker estimates the server clock from manifest load
 * headers. LoggingAdEventListener copies the live flag from video data into the player control and
 * resets the ad counter on resume.
 */
package app.ads

import animation2.ObservableSet
import android.net.Uri
import app.ads2.PlaybackStateNotifier
import app.ads2.ServerTimeTracker
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.upstream.DataSpec
import app.playback.data.AdInfo
import app.playback3.PlayerEventListener
import app.playback3.PlayerStateListener
import com.google.android.exoplayer2.Player
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.ExoPlayerControl
import adstate.AdPlaybackState
import app.tracking2.PlaybackHandler
import player.TestPlayerControl
import ru.yandex.video.data.dto.VideoData
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @Test
    fun adCallbacksReachEveryListenerAndListenersMayLeaveDuringDispatch() {
        val listeners = ObservableSet<PlayerStateListener>(2)
        val loaded = ArrayList<Any>()
        // This listener removes itself from the set inside its own callback, so the dispatch must
        // tolerate the set changing while it is being walked.
        val leaving = object : PlayerStateListener {
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { loaded.add(adList); listeners.remove(this) }
        }
        val staying = object : PlayerStateListener {
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { loaded.add(adList) }
        }
        listeners.add(leaving)
        listeners.add(staying)
        val broadcaster = AdEventBroadcaster(TestPlayerControl(), listeners, listeners)
        val ads = ArrayList<AdInfo>()
        broadcaster.onAdsLoaded(ads)
        // Both heard the first event, with the very list given; only the one that stayed hears the next.
        assertEquals(2, loaded.size)
        assertSame(ads, loaded[0])
        broadcaster.onAdsLoaded(ads)
        // Three is two from the first event plus one from the listener that stayed.
        assertEquals(3, loaded.size)
    }

    @Test
    fun onlyARepeatTransitionReportsACompletedSeekToEveryObserverEvenPastAFailingOne() {
        val seen = ArrayList<String>()
        val observers = ObservableSet<PlayerEventListener>(2)
        class Observer(val name: String) : PlayerEventListener {
            override fun onInitialize() {}
            override fun onDestroy() {}
            // Observer "a" records its name and then throws through check, so "b" being recorded
            // shows that dispatch continues past a failing observer.
            override fun onSeekCompleted() { seen.add(name); check(name != "a") }
        }
        observers.add(Observer("a"))
        observers.add(Observer("b"))
        // The proxy answers null to every call; that only works because this path calls no Player
        // method with a primitive return type, which would fail when unboxing null.
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Player::class.java)) { _, _, _ -> null } as Player
        val notifier = PlaybackStateNotifier(player, null, observers)
        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        // An automatic transition reports nothing.
        assertEquals(emptyList<String>(), seen)
        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT)
        // The list is sorted because the test asserts which observers heard the event, not the
        // order in which they heard it.
        assertEquals(listOf("a", "b"), seen.sorted())
    }

    @Test
    fun serverClockIsTakenFromManifestLoadsPlusHalfTheirDuration() {
        val tracker = ServerTimeTracker()
        // The estimate sits in a private field, so it is read by reflection.
        val offset = ServerTimeTracker::class.java.getDeclaredField("serverTimeOffset").apply { isAccessible = true }
        val time = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)
        // Each load has elapsed time 0 and a duration of 300 ms, which is the duration the
        // estimate adds half of.
        fun load(headers: Map<String, List<String>>, dataType: Int = C.DATA_TYPE_MANIFEST) = tracker.onLoadCompleted(time,
            LoadEventInfo(1, DataSpec(Uri.EMPTY), Uri.EMPTY, headers, 0, 300, 0), MediaLoadData(dataType))
        load(mapOf("x-server-time-ms" to listOf("1000")), C.DATA_TYPE_MEDIA)
        // A media load, as opposed to a manifest load, is ignored, so the field stays unset.
        assertEquals(C.TIME_UNSET, offset.get(tracker))
        load(mapOf("x-server-time-ms" to listOf("1000")))
        // 1000 from the header plus 300 / 2 gives 1150.
        assertEquals(1150L, offset.get(tracker))
        // Without the header the HTTP Date (whole seconds) is used; an unreadable one keeps the last estimate.
        load(mapOf("Date" to listOf("Thu, 1 Jan 1970 00:00:02 +0000")))
        // The Date is 2 s after the epoch, so 2000 plus the same 150 gives 2150.
        assertEquals(2150L, offset.get(tracker))
        load(mapOf("Date" to listOf("yesterday")))
        assertEquals(2150L, offset.get(tracker))
    }

    @Test
    fun videoDataMarksThePlayersControlLiveOrNotAndAdResumeResetsTheCounter() {
        // A media3 player that can't tell the item is live.
        val media3 = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(androidx.media3.common.Player::class.java)) { _, m, _ ->
            when (m.returnType) { java.lang.Long.TYPE -> 0L; java.lang.Boolean.TYPE -> false; else -> null }
        } as androidx.media3.common.Player
        val control = ExoPlayerControl(media3, PlaybackHandler())
        val counter = AtomicInteger(3)
        val listener = LoggingAdEventListener(control, AdPlaybackState(control, counter))
        // The flag passed with the video data decides isLive, even though the player itself
        // reports false for anything boolean.
        listener.onVideoData(VideoData("live.m3u8"), true)
        assertEquals(true, control.getPlaybackStats().isLive)
        listener.onVideoData(VideoData("vod.m3u8"), false)
        assertEquals(false, control.getPlaybackStats().isLive)
        // The counter starts at 3, and resuming an ad sets it back to 0.
        listener.onAdResume()
        assertEquals(0, counter.get())
    }
}
