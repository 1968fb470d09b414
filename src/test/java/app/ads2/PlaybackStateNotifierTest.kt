package app.ads2

import animation2.ObservableSet
import androidx.media3.common.Player
import app.playback3.PlayerEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PlaybackStateNotifierTest {

    @Test
    fun onlyAnAutomaticRepeatTransitionReachesTheObserversAsASeek() {
        var seeks = 0
        val observers = ObservableSet<PlayerEventListener>(2)
        observers.add(object : PlayerEventListener {
            override fun onSeekCompleted() { seeks++ }
            override fun onInitialize() = Unit
            override fun onDestroy() = Unit
        })
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Player::class.java)) { _, _, _ -> null } as Player
        val notifier = PlaybackStateNotifier(player, null, observers)

        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        notifier.onMediaItemTransition(null, Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT)

        assertEquals(1, seeks)
    }
}
