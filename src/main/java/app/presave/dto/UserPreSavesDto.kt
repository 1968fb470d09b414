/*
 * Gson wrapper for the list under the upcomingAlbums key, which may be null.
 */
package app.presave.dto

import com.google.gson.annotations.SerializedName

data class UserPreSavesDto(@SerializedName("upcomingAlbums") private val upcomingAlbums: List<UserPreSaveDto>?)
