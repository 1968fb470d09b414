package video

import com.google.gson.Gson
import ru.yandex.video.player.impl.tracking.event.VideoConfigData

/** Encodes a source's config as JSON for the LOAD_SOURCE event. */
class VideoConfigEncoder {
    fun encode(config: VideoConfigData.Config): String = Gson().toJson(config)
}
