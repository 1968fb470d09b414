/*
 * Ad listener that acts on the shared AdPlaybackState for two events. Video data sets the player
 * control's live flag, and resuming an ad resets the state's counter to zero. The other callbacks
 * leave all state untouched.
 */
package app.ads

import adstate.AdPlaybackState
import app.playback.data.AdInfo
import player.PlayerControl
import java.util.concurrent.atomic.AtomicInteger
import ru.yandex.video.data.dto.VideoData

class LoggingAdEventListener(
    playerControl: PlayerControl,
    val player: AdPlaybackState,
) : AdEventListener {
    override fun onVideoData(videoData: VideoData, isLive: Boolean) {
        // The cast throws ClassCastException if player.control is not a PlayerControl.
        val control = player.control as PlayerControl
        // The flag is set again on every video-data event, so a non-live item that follows a live
        // one clears it.
        if (isLive) {
            control.markLive()
        } else {
            control.markNotLive()
        }
    }

    override fun onParams(params: Map<String, String>) {}

    override fun onAdBreakStart() {}

    override fun onAdBreakEnd() {}

    override fun onAdStart(ad: AdInfo) {
        StringBuilder("ad=").append(ad)
    }

    override fun onAdPause() {}

    /**
     * The cast throws if counter is not an AtomicInteger; set(0) is atomic, so concurrent
     * increments are never half-applied.
     */
    override fun onAdResume() {
        (player.counter as AtomicInteger).set(0)
    }

    override fun onAdComplete() {}

    override fun onAdProgress(ad: AdInfo, adIndex: Int) {
        StringBuilder("ad=").append(ad)
        StringBuilder("index: ").append(adIndex)
    }

    override fun onAdError() {}

    override fun release() {}
}
