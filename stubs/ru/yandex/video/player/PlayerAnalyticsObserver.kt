// Stand-in for the video player SDK's analytics observer (ru.yandex.video.player.PlayerAnalyticsObserver):
// only its nested AbrPreferences is used.
package ru.yandex.video.player

interface PlayerAnalyticsObserver {
    data class AbrPreferences(val maxBitrate: Int? = null)
}
