package app.ads

import animation2.ObservableSet
import app.playback.data.AdInfo
import app.playback3.PlayerStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import player.PlayerControl

class AdEventBroadcasterTest {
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
}
