/*
 * Envelope holding a chart-album payload under "data", with "type" from TypedDto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName

data class ChartAlbumEntityDto(
    @SerializedName("data") private val data: ChartAlbumEntityDataDto?
) : TypedDto()
