/*
 * Wraps the user library under the required key library and extends BaseDto.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField

class UserLibraryResponseDto : BaseDto() {
    @RequiredField
    @SerializedName("library")
    val library: UserLibraryDto? = null
}
