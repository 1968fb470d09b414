/*
 * Gson model for one album entry: a required id, an albumId and an optional timestamp.
 */
package app.remote.model

import validation.RequiredField
import music.time.DateTimeDto
import com.google.gson.annotations.SerializedName

data class AlbumItem(
    @RequiredField
    @SerializedName("id")
    val id: String,
    @SerializedName("albumId")
    val albumId: String,
    @SerializedName("timestamp")
    val timestamp: DateTimeDto?,
)
