/*
 * Wraps a nullable collection of ClipIdDto under the JSON key clips.
 */
package api.playback.dto

import com.google.gson.annotations.SerializedName

class ClipsPayloadDto {
    @SerializedName("clips")
    private var clips: Collection<ClipIdDto>? = null
}
