/*
 * Gson-mapped artist entry whose id and name may both be null.
 */
package app.presave.dto

import com.google.gson.annotations.SerializedName

data class PreSaveArtistDto(@SerializedName("id") private val id: String?,
                            @SerializedName("name") private val name: String?)
