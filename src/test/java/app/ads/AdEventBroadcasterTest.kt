package app.ads

import animation2.ObservableSet
import app.playback.data.AdInfo
import app.playback3.PlayerStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import player.PlayerControl
import ru.yandex.video.data.AdType

class AdEventBroadcasterTest {

    @Test
    fun adCallbacksReachEveryPlayerListener() {
        val heard = ArrayList<Any?>()
        val listeners = ObservableSet<PlayerStateListener>(2)
        listeners.add(object : PlayerStateListener {
            override fun onAdListLoaded(adList: ArrayList<AdInfo>) { heard.add(adList) }
            override fun onCurrentItemChanged(adInfo: AdInfo?) { heard += adInfo }
            override fun onBufferStart() { heard += "buffer" }
        })
        val control = object : PlayerControl {
            override fun applyState() = Unit
            override fun isReady() = true
            override fun isBuffering() = false
        }
        val broadcaster = AdEventBroadcaster(control, listeners, ObservableSet(0))
        val ad = AdInfo(AdType.Preroll, 1, 0L, false)
        val ads = arrayListOf(ad)

        broadcaster.onAdsLoaded(ads)
        broadcaster.onAdBreakStart()
        broadcaster.onAdStart(ad)

        assertSame(ads, heard[0])
        assertEquals(listOf<Any?>(ads, "buffer", ad), heard)
    }
}
