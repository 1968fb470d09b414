package videoclip

import com.google.gson.annotations.JsonAdapter
import com.yandex.music.shared.radio.data.network.rotor.dto.VideoClipSequenceItemDto

/** One item of a video clip sequence; Gson reads each by its "type" through the sequence deserializer. */
@JsonAdapter(VideoClipSequenceItemDto.GsonDeserializer::class)
abstract class VideoClipSequenceItem
