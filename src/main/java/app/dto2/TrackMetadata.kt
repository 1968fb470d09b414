package app.dto2

import com.google.gson.annotations.SerializedName

/**
 * Base metadata with a type, readiness, notification status,
 * preview description and description.
 */
internal abstract class TrackMetadata {
  /**
   * Gson sets these private vals by reflection, and each stays null when its key is missing from
   * the JSON.
   */
  @SerializedName(value = "type") private val type: String? = null

  @SerializedName(value = "ready") private val ready: Boolean? = null

  @SerializedName(value = "notify") private val notify: Boolean? = null

  @SerializedName(value = "previewDescription") private val previewDescription: String? = null

  @SerializedName(value = "description") private val description: List<String>? = null
}
