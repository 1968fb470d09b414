/*
 * Carries one optional clip id, the element type of ClipsPayloadDto.
 */
package api.playback.dto

import com.google.gson.annotations.SerializedName

class ClipIdDto {
    @SerializedName("clipId")
    private var clipId: String? = null
}
