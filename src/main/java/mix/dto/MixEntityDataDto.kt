package mix.dto

import com.google.gson.annotations.SerializedName
import music.playlist.dto.CoverDto as Cover
import model.MixAction
import validation.RequiredField

/**
 * Gson-mapped mix entity with its id, title, action and covers.
 */
data class MixEntityDataDto(
  @SerializedName("id")
  @field:RequiredField
  private var id: String?,
  @SerializedName("title")
  @field:RequiredField
  private var title: String?,
  @SerializedName("action")
  @field:RequiredField
  private var action: MixAction?,
  @SerializedName("covers")
  private var covers: List<Cover>?
)
