/*
 * Envelope whose "data" is the mix payload imported from mix.dto.
 */
package app.model.dto

import com.google.gson.annotations.SerializedName
import mix.dto.MixEntityDataDto

data class MixEntityDto(
    @SerializedName("data") private val data: MixEntityDataDto?
) : TypedDto()
