// Stand-in for the video player SDK's tracking event names (ru.yandex.video.player.impl.tracking.event.Event).
package ru.yandex.video.player.impl.tracking.event

/**
 * Pairs each tracking event constant with its event name string.
 */
enum class Event(val eventName: String) {
    LOAD_SOURCE("LoadSource"),
    SET_SOURCE("SetSource"),
    CAN_PLAY("CanPlay"),
    CACHE_INFO_READY("CacheInfoReady"),
    START("Start"),
    STOP("Stop"),
    SEEK("Seek"),
    STALLED("Stalled"),
    STALLED_END("StalledEnd"),
    PLAYER_ALIVE("PlayerAlive"),
    SET_TEXT_TRACK("SetTextTrack"),
    RECOVER_STREAM_ERROR("RecoverStreamError"),
    VIDEO_DECODER_FALLBACK("VideoDecoderFallback"),
    DESTROY_PLAYER("DestroyPlayer"),
}
