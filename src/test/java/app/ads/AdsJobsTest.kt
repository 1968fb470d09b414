package app.ads

import animation2.ObservableSet
import app.ads2.PlaybackStateNotifier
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
import player.PlayerControl

@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @Test
    fun adCallbacksReachEveryListenerAndListenersMayLeaveDuringDispatch() {
        val listeners = ObservableSet<PlayerStateListener>(2)
        val loaded = ArrayList<Any>()
        val leaving = object : PlayerStateListener {
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { loaded.add(adList); listeners.remove(this) }
        }
        val staying = object : PlayerStateListener {
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { loaded.add(adList) }
        }
        listeners.add(leaving)
        listeners.add(staying)
        val broadcaster = AdEventBroadcaster(object : PlayerControl { override fun applyState() {} }, listeners, listeners)
        val ads = ArrayList<AdInfo>()
        broadcaster.onAdsLoaded(ads)
        // Both heard the first event, with the very list given; only the one that stayed hears the next.
        assertEquals(2, loaded.size)
        assertSame(ads, loaded[0])
        broadcaster.onAdsLoaded(ads)
        assertEquals(3, loaded.size)
    }

    @Test
    fun onlyARepeatTransitionReportsACompletedSeekToEveryObserverEvenPastAFailingOne() {
        val seen = ArrayList<String>()
        val observers = ObservableSet<PlayerEventListener>(2)
        class Observer(val name: String) : PlayerEventListener {
            override fun onInitialize() {}
            override fun onDestroy() {}
            override fun onSeekCompleted() { seen.add(name); check(name != "a") }
        }
        observers.add(Observer("a"))
        observers.add(Observer("b"))
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Player::class.java)) { _, _, _ -> null } as Player
        val notifier = PlaybackStateNotifier(player, null, observers)
        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        assertEquals(emptyList<String>(), seen)
        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT)
        assertEquals(listOf("a", "b"), seen.sorted())
    }
}
