// Stand-in for the video player SDK's source-config payload (ru.yandex.video.player.impl.tracking.event.VideoConfigData).
// The source is the app's own video source; its config is handed to the app's encoder and masker, and the
// masked result is stored as details, which is all the event carries (the config is transient).
package ru.yandex.video.player.impl.tracking.event

class VideoConfigData(source: Any) {
    @Transient
    val config = Config(source)
    var details: Any? = null

    data class Config(val source: Any)
}
