package app.dto3

import com.google.gson.annotations.JsonAdapter
import com.yandex.music.shared.network.repositories.dto.infinityfeed.InfiniteFeedDto

/** An entity of an infinite-feed row; Gson reads each by its "type" through the feed's deserializer. */
@JsonAdapter(InfiniteFeedDto.EntityDto.GsonDeserializer::class)
abstract class EntityDto
