/*
 * Wraps a playlist that arrives under the JSON key "chart", exposed as playlist.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField

class ChartResponseDto {
    @RequiredField
    @SerializedName("chart")
    val playlist: PlaylistDto? = null
}
