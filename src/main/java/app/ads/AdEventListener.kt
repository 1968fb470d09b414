/*
 * Callback contract for ad playback. Every method except release has an empty default body, so an
 * implementer overrides only the events it needs and must always supply release.
 */
package app.ads

import app.playback.data.AdInfo
import ru.yandex.video.data.dto.VideoData

interface AdEventListener {
    fun onVideoData(videoData: VideoData, isLive: Boolean) {}
    fun onParams(params: Map<String, String>) {}
    // @param ads список объектов рекламы
    fun onAdsLoaded(ads: ArrayList<AdInfo>) {}
    fun onAdBreakStart() {}
    fun onAdBreakEnd() {}
    fun onAdStart(ad: AdInfo) {}
    fun onAdPause() {}
    fun onAdResume() {}
    fun onAdComplete() {}
    fun onAdProgress(ad: AdInfo, adIndex: Int) {}
    fun onAdError() {}
    fun release()
}
