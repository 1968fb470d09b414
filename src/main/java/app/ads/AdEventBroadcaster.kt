/*
 * Each ad callback copies the listener set while holding the lock of listeners.items, then calls
 * one PlayerStateListener method on every listener in that copy, so listener code runs outside the
 * lock. Video data, the loaded ad list and the current ad are passed through to the listeners, and
 * the other events carry no data. Only the listeners set is notified.
 */
package app.ads

import animation2.ObservableSet
import app.playback.data.AdInfo
import app.playback3.PlayerStateListener
import player.PlayerControl
import ru.yandex.video.data.dto.VideoData

/**
 * Пробрасывает коллбеки рекламы в используемый в приложении [PlayerStateListener].
 */
class AdEventBroadcaster(
    playerControl: PlayerControl,
    val listeners: ObservableSet<PlayerStateListener>,
    playerListeners: ObservableSet<PlayerStateListener>
) : AdEventListener {
    override fun onVideoData(videoData: VideoData, isLive: Boolean) {
        // Dispatching over a fresh HashSet lets a listener add or remove listeners during the loop
        // without breaking iteration. The call order follows hash order, not insertion order.
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onVideoDataChanged(videoData)
        }
    }

    /**
     * The same ArrayList instance reaches every listener, so if one listener changes it, later
     * listeners see the change.
     */
    override fun onAdsLoaded(ads: ArrayList<AdInfo>) {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onAdListLoaded(ads)
        }
    }

    override fun onAdBreakStart() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onBufferStart()
        }
    }

    override fun onAdBreakEnd() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onPauseState()
        }
    }

    override fun onAdStart(ad: AdInfo) {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onCurrentItemChanged(ad)
        }
    }

    override fun onAdPause() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onResumed()
        }
    }

    override fun onAdResume() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onReleased()
        }
    }

    override fun onAdComplete() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onInitialized()
        }
    }

    /**
     * adIndex is not forwarded; listeners receive only the ad.
     */
    override fun onAdProgress(ad: AdInfo, adIndex: Int) {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onMediaItemSwitched(ad)
        }
    }

    override fun onAdError() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onReset()
        }
    }

    /**
     * release notifies every listener but leaves the set itself unchanged.
     */
    override fun release() {
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        for (listener in snapshot) {
            listener.onPlayFinished()
        }
    }
}
