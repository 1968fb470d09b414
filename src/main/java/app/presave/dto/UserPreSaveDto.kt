/*
 * Gson-mapped description of one upcoming release the user can pre-save. Every property is
 * nullable, so a missing key leaves that property null rather than failing the mapping.
 */
package app.presave.dto

import com.google.gson.annotations.SerializedName
import music.time.DateTimeDto
import app.dto4.ContentRestrictionsDto
import validation.RequiredField

data class UserPreSaveDto(@field:RequiredField @SerializedName("id") private val id: String?,
                          @SerializedName("presaveDate") private val preSaveDate: DateTimeDto?,
                          @field:RequiredField @SerializedName("releaseDate") private val releaseDate: DateTimeDto?,
                          @field:RequiredField @SerializedName("millisecondsUntilRelease") private val millisecondsUntilRelease: Long?,
                          @SerializedName("coverUri") private val coverUri: String?,
                          @SerializedName("title") private val title: String?,
                          @SerializedName("type") private val type: String?,
                          @SerializedName("contentWarning") private val contentWarning: String?,
                          @SerializedName("presaved") private val isPreSaved: Boolean?,
                          @field:RequiredField @SerializedName("artists") private val artists: List<PreSaveArtistDto>?,
                          @SerializedName("contentRestrictions") private val contentRestrictions: ContentRestrictionsDto?)
