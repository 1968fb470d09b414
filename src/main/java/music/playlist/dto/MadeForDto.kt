/*
 * Names the user a playlist is made for, with optional case forms of that name.
 */
package music.playlist.dto

import com.google.gson.annotations.SerializedName
import music.validation.RequiredField
import music.dto.UserDto

class MadeForDto {
    @RequiredField
    @SerializedName("userInfo")
    val userInfo: UserDto? = null
    @SerializedName("caseForms")
    val caseForms: CaseFormsDto? = null
}
