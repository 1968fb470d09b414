/*
 * Gson model pairing the inherited metadata fields with a playlist header read from "data".
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import music.playlist.dto.PlaylistHeaderDto

internal class ResultData : TrackMetadata() {
  @SerializedName(value = "data")
  private val payload: PlaylistHeaderDto? = null
}
